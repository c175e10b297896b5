/*
 * Inverted index of the search: entries are linked to and unlinked from features by code, read
 * back per feature, and written out through saveFeatures.
 */
package com.cr.compass.ffs;

/**
 * Access to the feature matrix: for each feature the ids of the entries holding it.
 */
public interface FfsMatrixAccess {

	void addEntryToFeature(int feature, int dataEntryId);

	void freeResources();

	/** @return the entry ids of the feature (at most about maxSize) */
	int[] getDataOfFeature(FfsFeature feature, int maxSize);

	/** @return true if the id was linked to the feature */
	boolean removeEntryFromFeature(int feature, int dataEntryId);

	void saveFeatures(FeatureStore store);
}
