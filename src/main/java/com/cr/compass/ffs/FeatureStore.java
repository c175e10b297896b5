package com.cr.compass.ffs;

import java.util.Iterator;

/**
 * Matrix store for features and corresponding data entries
 * 
 */
class FeatureStore
{
	/**
	 * maximum number of features that can be handled
	 */
	public static final int MAX_NO_OF_FEATURES = 16384;

	/**
	 * Per feature, the number of ids inserted so far; this is also the next free slot in that row.
	 */
	private int[] count;

	private int[][] featureMatrix;

	/**
	 * create empty feature store
	 */
	public FeatureStore()
	{
		// Feature codes must lie below MAX_NO_OF_FEATURES, or indexing throws
		// ArrayIndexOutOfBoundsException.
		count = new int[MAX_NO_OF_FEATURES];
		featureMatrix = new int[MAX_NO_OF_FEATURES][];
	}

	/**
	 * create empty feature store, matrix initialised to given size
	 * 
	 * @param vectorSize
	 */
	public FeatureStore(int[] vectorSize)
	{
		this();
		initialiseMatrix(vectorSize);
	}

	/**
	 * 
	 * @return count at position feature
	 */
	int[] getCount()
	{
		return count;
	}

	/**
	 * 
	 * @param feature
	 * @param maxSize
	 *            maximum size, -1 for all data
	 * @return data of feature, null if the data reaches maxSize
	 */
	int[] getDataOfFeature(FfsFeature feature, int maxSize)
	{
		int[] data = null;
		int featureCode = feature.getFeatureCode();
		data = featureMatrix[featureCode];
		if (data != null)
		{
			int len = data.length;
			// maxSize 0 or -1 means no limit. Otherwise a row at or above the limit gives null,
			// e.g. maxSize 100 with 100 ids returns null.
			if ((maxSize > 0) && (len >= maxSize))
			{
				data = null;
			}
		}
		return data;
	}

	/**
	 * 
	 * @return <featureMatrix>
	 */
	int[][] getFeatureMatrix()
	{
		return featureMatrix;
	}

	/**
	 * initialise matrix using vector size information (number of products in each position in vector, index is position
	 * of feature)
	 * 
	 * @param vectorSize
	 */
	public void initialiseMatrix(int[] vectorSize)
	{
		int noOfElems;
		int[] curVector;
		for (int i = (MAX_NO_OF_FEATURES - 1); i >= 0; i--)
		{
			// vectorSize needs at least MAX_NO_OF_FEATURES elements; a zero or negative size
			// leaves that row null.
			noOfElems = vectorSize[i];
			if (noOfElems > 0)
			{
				curVector = new int[noOfElems];
				this.getFeatureMatrix()[i] = curVector;
			}
		}
	}

	/**
	 * add features to data element
	 * 
	 * @param dataId
	 * @param features
	 *            <PairFeature>
	 */
	public void insertData(int dataId, Iterator<PairFeature> features)
	{
		PairFeature feat;
		int[][] featureMatrix = getFeatureMatrix();
		int[] featVector;
		int[] currentCount;
		currentCount = this.getCount();
		int curCnt;
		int fc;
		while (features.hasNext())
		{
			feat = features.next();
			fc = feat.getFeatureCode();
			// Rows must be presized by initialiseMatrix; a null row or more inserts than the row's
			// size throws. Duplicate ids are not checked.
			curCnt = currentCount[fc];
			currentCount[fc] = curCnt + 1;
			featVector = featureMatrix[fc];
			featVector[curCnt] = dataId;
		}
	}

	/**
	 * could be used to incorporate an existing matrix from a storage
	 * 
	 * @param newCount
	 */
	void setCount(int[] newCount)
	{
		this.count = newCount;
	}

	/**
	 * could be used to incorporate an existing matrix from a storage
	 * 
	 * @param newMatrix
	 */
	void setFeatureMatrix(int[][] newMatrix)
	{
		this.featureMatrix = newMatrix;
	}

}
