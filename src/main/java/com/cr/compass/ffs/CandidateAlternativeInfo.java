package com.cr.compass.ffs;

/**
 * Container for an alternative, resulting from the expansion during search, on which data buffers are based 
 */
public class CandidateAlternativeInfo {
	/**
	 * Buffer of triple features of the alternative
	 */
	private TripleFeature[] tripleFeatures;

	public TripleFeature[] getTripleFeatures() {
		return tripleFeatures;
	}

	public void setTripleFeatures(TripleFeature[] tripleFeatures) {
		this.tripleFeatures = tripleFeatures;
	}

	public String[] getTokenArray() {
		return tokenArray;
	}

	/**
	 * Buffer of query/item token strings of the alternative
	 */
	private String[] tokenArray;

	public void setTokenArray(String[] tokenArray) {
		this.tokenArray = tokenArray;
	}

	
}
