package com.cr.compass.ffs;

import com.cr.compass.ffs.external.IDatabaseAccessFfs;

/**
 * This class wraps access to matrix stored in database.
 */
public class DatabaseMatrixAccess implements FfsMatrixAccess
{

	private IDatabaseAccessFfs dbManager = null;

	private FfsControl ffsCtrl = null;

	private FeatureStore store = null;

	/**
	 * creates the matrix access for the given control object
	 */
	DatabaseMatrixAccess(FfsControl ffsCtrl)
	{
		this.ffsCtrl = ffsCtrl;
		// The manager is requested at construction, so a factory failure surfaces from this
		// constructor.
		setDbManager(DatabaseManagerFactory.getDatabaseAccessManager(getFfsCtrl()));
	}

	/**
	 * used to add a data entry to a feature after update
	 * 
	 * @param feature
	 * @param dataEntryId
	 */
	public void addEntryToFeature(int feature, int dataEntryId)
	{
		int[] featureData = null;
		int[] newFeatureData = null;
		int group = getFfsCtrl().getGroupId();
		String language = getFfsCtrl().getLanguage();
		// Fetches with maxSize -1 to read the whole vector, then deletes and rewrites it.
		IDatabaseAccessFfs dbAcc = getDbManager();
		// get the current matrix for that feature
		int currentFeatureData[] = dbAcc.retrieveFfsData(group, language, feature, -1);
		// delete all the entries from that feature in database
		dbAcc.deleteFfsData(group, language, feature);
		// The new id is placed first, e.g. [7, 9] plus 3 becomes [3, 7, 9]; an id already present
		// is stored a second time.
		int len = currentFeatureData.length;
		newFeatureData = new int[len + 1];
		newFeatureData[0] = dataEntryId; // insert this entry at first position
		// copy old elements to new int vector
		System.arraycopy(currentFeatureData, 0, newFeatureData, 1, len);
		// write changed vector to db again
		dbAcc.insertFfsData(group, language, feature, newFeatureData);
		// the matrix kept in memory no longer matches, so reads go to the database
		setStore(null);
	}

	/**
	 * frees associated resources
	 */
	public void freeResources()
	{
		getDbManager().freeResources();
	}

	/**
	 * get the Id column vector from the matrix
	 * 
	 * @param feature
	 * @param maxSize
	 * @return int[] with all entries that are linked with that feature
	 */
	public int[] getDataOfFeature(FfsFeature feature, int maxSize)
	{
		int[] featureData = null;
		// Add and remove change the database and drop the store, so their edits are read from
		// there.
		if (getStore() == null)
		{
			featureData = getDataOfFeatureId(feature.getFeatureCode(), maxSize);
		} else
		{
			featureData = getStore().getDataOfFeature(feature, maxSize);
		}
		return featureData;
	}

	/**
	 * @param featureCode
	 * @param maxSize
	 *            abort reading if size exceeds this maximum, -1 for read all
	 * @return int[]
	 */
	int[] getDataOfFeatureId(int featureCode, int maxSize)
	{
		int[] featureData = null;
		int group = getFfsCtrl().getGroupId();
		String language = getFfsCtrl().getLanguage();
		FfsLog.log(2, "Matrix access: " + group + " " + language + " " + featureCode + " " + maxSize);
		long startingTime = System.currentTimeMillis();
		featureData = getDbManager().retrieveFfsData(group, language, featureCode, maxSize);
		FfsLog.log(2, "took " + (System.currentTimeMillis() - startingTime));
		return featureData;
	}

	IDatabaseAccessFfs getDbManager()
	{
		return dbManager;
	}

	/**
	 * return the type of database and algorithm that was used to create the database
	 * 
	 * 
	 * @return dbType dbType
	 */
	FfsDbType getDbType()
	{
		FfsDbType db = null;
		// Feature 0 holds the database type as its first element, as written by saveFeatures; the
		// result is null when feature 0 has no data.
		int features[] = getDataOfFeatureId(0, -1);
		if ((features != null) && (features.length > 0))
		{
			db = FfsDbType.getDbType(features[0]);
		}
		return db;
	}

	public FfsControl getFfsCtrl()
	{
		return this.ffsCtrl;
	}

	public FeatureStore getStore()
	{
		return store;
	}

	/**
	 * removes an entry from a feature in case of delete
	 * 
	 * @param feature
	 * @param dataEntryId
	 */
	public boolean removeEntryFromFeature(int feature, int dataEntryId)
	{
		int[] featureData = null;
		boolean isHierarchy = false;
		int group = getFfsCtrl().getGroupId();
		String language = getFfsCtrl().getLanguage();
		IDatabaseAccessFfs dbAcc = getDbManager();
		// get the current matrix for that feature
		int currentFeatureData[] = dbAcc.retrieveFfsData(group, language, feature, -1);
		// find the entry position
		int pos = -1;
		int len = currentFeatureData.length;
		for (int j = 0; j < len; j++)
		{
			// Hierarchy entries are stored negated, so ids are matched by absolute value; only the
			// first match is removed, and its sign is returned.
			if (Math.abs(currentFeatureData[j]) == dataEntryId)
			{
				// to be deleted
				pos = j;
				isHierarchy = currentFeatureData[j] < 0;
				break;
			}
		}
		// we cannot remove a member from an array,
		// so we have to copy the array with shorter length, skipping the referenced member
		if (pos > -1)
		{
			// delete all the entries from that feature in database
			dbAcc.deleteFfsData(group, language, feature);
			// we create a new array of one member less
			int[] newFeatureData = new int[len - 1];
			// if not the first position
			if (pos != 0)
			{
				// copy old elements to new int vector
				System.arraycopy(currentFeatureData, 0, newFeatureData, 0, pos);
			}
			// if not the last position
			if (pos != len)
			{
				// copy old elements to new int vector, skipping the position
				System.arraycopy(currentFeatureData, pos + 1, newFeatureData, pos, len - pos - 1);
			}
			// write changed vector to db again
			dbAcc.insertFfsData(group, language, feature, newFeatureData);
			setStore(null);
		} else
		{
			// Error 10: the id is not linked to this feature.
			FfsException ex = new FfsException(10);
			FfsLog.exception(ex);
			throw ex;
		}
		return isHierarchy;
	}

	/**
	 * save data elements with features to database, deleting database matrix before saving new one to empty database
	 * 
	 * @param featureMatrix
	 */
	public void saveFeatures(FeatureStore featureMatrix)
	{
		/*-- First delete old matrix --*/
		IDatabaseAccessFfs dbManager = getDbManager();
		int group = getFfsCtrl().getGroupId();
		String language = getFfsCtrl().getLanguage();
		// Everything for this group and language is deleted before writing, and nothing is
		// committed until all inserts are done.
		dbManager.deleteAllFfsData(group, language);
		/*-- Now store new matrix --*/
		int[] features = null;
		// store the type of database as first entry of feature = 0
		FfsDbType dbType = getFfsCtrl().getDbType();
		// Without a dbType, feature 0 gets no type marker and getDbType returns null.
		if (dbType != null)
		{
			features = new int[1];
			features[0] = dbType.getDbInt();
			dbManager.insertFfsData(group, language, 0, features);
		}
		for (int i = 0; i < FeatureStore.MAX_NO_OF_FEATURES; i++)
		{
			// The matrix must have at least MAX_NO_OF_FEATURES rows.
			features = featureMatrix.getFeatureMatrix()[i];
			if (features != null)
			{
				// Null and empty vectors are skipped, so those features get no rows at all.
				if (features.length > 0)
				{
					dbManager.insertFfsData(group, language, i, features);
				}
			}
		}
		dbManager.commit();
		// Set after commit; from here on, getDataOfFeature reads from this in-memory store until an
		// add or remove.
		this.setStore(featureMatrix);
	}

	public void setDbManager(IDatabaseAccessFfs dbManager)
	{
		this.dbManager = dbManager;
	}

	public void setFfsCtrl(FfsControl ffsCtrl)
	{
		this.ffsCtrl = ffsCtrl;
	}

	public void setStore(FeatureStore store)
	{
		this.store = store;
	}

}
