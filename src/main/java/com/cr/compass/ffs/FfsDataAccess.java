/*
 * Defines the life cycle of an entry source: open it with beginDataAccess, then walk iterateData
 * or fetch single entries with readData, then close it with endDataAccess.
 */
package com.cr.compass.ffs;

import com.cr.compass.ffs.external.IFfsData;

import java.util.Iterator;

/**
 * Access to the entries of a search system, from a record file or from a database.
 */
public interface FfsDataAccess {

	/** Opens the source before the entries are iterated. */
	void beginDataAccess();

	/** Closes what beginDataAccess opened. */
	void endDataAccess();

	/** Releases every resource held, also after a failure. */
	void freeResources();

	/** @return the highest entry id of the group and language */
	int getHighestId(int groupId, String language);

	/**
	 * Paired with setInitialised, so callers can record and later ask whether the source was set
	 * up; the interface ties no other behaviour to the flag.
	 */
	boolean isInitialised();

	/** @return all entries of the source, in storage order */
	Iterator<DataEntry> iterateData();

	/** @return the entry with the given id */
	IFfsData readData(int id, boolean isHierarchy, boolean useTechCodes);

	void setInitialised(boolean initialised);
}
