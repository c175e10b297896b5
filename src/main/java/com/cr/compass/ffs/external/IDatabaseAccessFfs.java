/*
 * Combines entry reads with create, read, update and delete of per-feature id lists, all keyed by
 * group id and language, plus commit and rollback.
 */
package com.cr.compass.ffs.external;

import com.cr.compass.ffs.DatabaseDataEntry;

import java.util.List;

/**
 * Database access of the search: the entries of a group and its feature (Search) table.
 */
public interface IDatabaseAccessFfs {

	void commit();

	void deleteAllFfsData(int ffsGroupId, String language);

	void deleteFfsData(int ffsGroupId, String language, int ffsFeatureId);

	void freeResources();

	/**
	 * Insert and update both take the complete id array of one feature, not a single id.
	 */
	void insertFfsData(int ffsGroupId, String language, int ffsFeatureId, int[] data);

	boolean isInitialized();

	List<DatabaseDataEntry> retrieveEntriesWithTechCode(int ffsGroupId, String language);

	IFfsData retrieveEntry(int ffsGroupId, String language, int ffsId);

	IFfsData retrieveEntryWithTechCode(int ffsGroupId, String language, int ffsId);

	/** @return the entry ids of the feature; none when there are more than threshold */
	int[] retrieveFfsData(int ffsGroupId, String language, int ffsFeatureId, int threshold);

	/**
	 * Gives the highest entry id, which FfsDataAccess.getHighestId also asks for per group and
	 * language.
	 */
	int retrieveHighestId(int ffsGroupId, String language);

	void rollback();

	void updateFfsData(int ffsGroupId, String language, int ffsFeatureId, int[] data);
}
