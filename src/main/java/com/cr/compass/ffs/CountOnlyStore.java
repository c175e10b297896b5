/*
 * Counts how often each feature code occurs across all inserted alternatives, ignoring the
 * document index. Codes index the count array directly, so they must lie below MAX_NO_OF_FEATURES
 * unless setCount replaces the array.
 */
package com.cr.compass.ffs;

import java.util.Iterator;

/**
 * Feature store keeping only feature counts.
 */
class CountOnlyStore extends FeatureStore {

	/**
	 * feature hash
	 */
	private int[] count = new int[MAX_NO_OF_FEATURES];

	public CountOnlyStore() {
	}

	@Override
	public int[] getCount() {
		return count;
	}

	@Override
	public void insertData(int docIndex, Iterator<PairFeature> bufAlternatives) {
		int fc;
		while (bufAlternatives.hasNext()) {
			fc = bufAlternatives.next().getFeatureCode();
			count[fc]++;
		}
	}

	@Override
	public void setCount(int[] count) {
		this.count = count;
	}

}
