package com.cr.compass.ffs;

import com.cr.compass.ffs.external.IDatabaseAccessFfs;
import com.cr.compass.ffs.external.IFfsData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Data access for FFS database
 */

public class DatabaseDataAccess implements FfsDataAccess, Iterator<DataEntry>
{
	/**
	 * Cached entries are served only when both memoryCached and initialised are true; until then
	 * every read goes to the database.
	 */
	private boolean memoryCached;

	private boolean initialised;

	/* null when no extra filter is defined */
	private DatabaseDataSpecification dataSpecification;

	private FfsControl ffsCtrl = null;

	private HashMap<Integer, DataEntry> dataEntries = new HashMap<Integer, DataEntry>();

	private IDatabaseAccessFfs dbManager = null;

	private Iterator<DatabaseDataEntry> entryIterator = null;

	private List<DatabaseDataEntry> dataEntryList;

	public DatabaseDataAccess(DatabaseDataSpecification dataSpec, FfsControl ffsCtrl)
	{
		this.dataSpecification = dataSpec;
		this.ffsCtrl = ffsCtrl;
		setMemoryCached(this.ffsCtrl.isKeepInMemory());
	}

	/**
	 * start to read the data
	 */
	@Override
	public void beginDataAccess() throws FfsException
	{
		// Only the first pass queries the database; later passes restart iteration over the same
		// dataEntryList without querying again.
		if (!isInitialised())
		{
			initDbManager();
			dataEntryList = dbManager.retrieveEntriesWithTechCode(getFfsCtrl().getGroupId(),
					getFfsCtrl().getLanguage());
		}
		setEntryIterator(dataEntryList.iterator());
	}

	/**
	 * the end of reading the data
	 */
	@Override
	public void endDataAccess() throws FfsException
	{
		// After a pass that read every entry this leaves initialised true, so next() stops setting
		// hierarchy flags and cached reads take over.
		if ((!isMemoryCached()) || (!isInitialised()))
		{
			setInitialised(!hasNext());
		}
	}

	/**
	 * Frees any resource owned by this object.
	 */
	@Override
	public void freeResources()
	{
		dbManager.freeResources();
	}

	public DatabaseDataSpecification getDataSpecification()
	{
		return dataSpecification;
	}

	public IDatabaseAccessFfs getDbManager()
	{
		return dbManager;
	}

	public Iterator<DatabaseDataEntry> getEntryIterator()
	{
		return entryIterator;
	}

	public FfsControl getFfsCtrl()
	{
		return ffsCtrl;
	}

	/**
	 * @return highest id (number of entries)
	 */
	@Override
	public int getHighestId(int groupId, String language)
	{
		int highestId = -1;
		if ((isMemoryCached()) && (isInitialised()))
		{
			// Returns the count of cached entries instead of a stored maximum, so it matches the
			// highest id only when the cached ids have no gaps.
			highestId = dataEntries.size();
		} else
		{
			highestId = dbManager.retrieveHighestId(groupId, language);
		}
		return highestId;
	}

	/**
	 * @see java.util.Iterator#hasNext()
	 */
	public boolean hasNext()
	{
		return entryIterator.hasNext();
	}

	/**
	 * initialise the manager that wraps the database
	 */
	public void initDbManager() throws FfsException
	{
		// The existing manager is kept when data is served from memory, so no new connection is
		// requested then.
		if ((!isMemoryCached()) || (!isInitialised()))
		{
			dbManager = DatabaseManagerFactory.getDatabaseAccessManager(getFfsCtrl());
		}
	}

	public boolean isInitialised()
	{
		return this.initialised;
	}

	public boolean isMemoryCached()
	{
		return memoryCached;
	}

	/**
	 * Generate Iterator for data, if items are not cached in memory, iteration is done on database level
	 * 
	 * @return iterator
	 */
	@Override
	public Iterator<DataEntry> iterateData()
	{
		// Before the first pass ends, this object is the iterator, so next() can fill the cache
		// while callers read.
		if ((isMemoryCached()) && (isInitialised()))
		{
			return dataEntries.values().iterator();
		}
		return this;
	}

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String[] args)
	{}

	/**
	 * @see java.util.Iterator#next()
	 */
	public DataEntry next()
	{
		DatabaseDataEntry e = entryIterator.next();
		// The cache fills only as a side effect of iteration, so cached lookups are complete only
		// after a full pass.
		if (isMemoryCached())
		{
			dataEntries.put(e.getId(), e);
		}
		// Hierarchy flags are computed only on the first pass; cached entries keep the flag set
		// then.
		if ((!isInitialised()) && (getDataSpecification() != null))
		{
			boolean techCodeIsHierarchy = getDataSpecification().getFilter().isHierarchy(e.getTechCode());
			e.setHierarchy(techCodeIsHierarchy);
		}
		return e;
	}

	/**
	 * read the whole data item
	 * 
	 * @param id
	 * @param useTechCodes
	 *            true if tech codes should be read otherwise text
	 * @return data entry
	 * @throws FfsException
	 */
	@Override
	public IFfsData readData(int id, boolean isHierarchy, boolean useTechCodes)
	{
		IFfsData result = null;
		// Callers pass ids one higher than the database and cache keys, e.g. id 5 reads entry 4;
		// this matches getStorageId adding 1.
		int entryId = id - 1;
		IFfsData dbResult = null;
		if ((isMemoryCached()) && (isInitialised()))
		{
			result = dataEntries.get(entryId);
		} else
		{
			int group = ffsCtrl.getGroupId();
			String language = ffsCtrl.getLanguage();
			if (useTechCodes)
			{
				dbResult = dbManager.retrieveEntryWithTechCode(group, language, entryId);
			} else
			{
				dbResult = dbManager.retrieveEntry(group, language, entryId);
			}
			// A null text means no entry exists; error 13 is logged and thrown.
			if (dbResult.getText() == null)
			{
				FfsException ex = new FfsException(13);
				FfsLog.exception(ex);
				throw ex;
			}
			result = dbResult;
		}
		// Overwrites the stored flag; for a cached entry this changes the shared cached object.
		result.setHierarchy(isHierarchy);
		return result;
	}

	/**
	 * removing is a no-op
	 */
	public void remove()
	{}

	/**
	 * @param dataSpecification
	 *            The dataSpecification to set.
	 */
	public void setDataSpecification(DatabaseDataSpecification dataSpecification)
	{
		this.dataSpecification = dataSpecification;
	}

	public void setDbManager(IDatabaseAccessFfs dbManager)
	{
		this.dbManager = dbManager;
	}

	public void setEntryIterator(Iterator<DatabaseDataEntry> entryIterator)
	{
		this.entryIterator = entryIterator;
	}

	public void setFfsCtrl(FfsControl ffsCtrl)
	{
		this.ffsCtrl = ffsCtrl;
	}

	public void setInitialised(boolean initialised)
	{
		this.initialised = initialised;
	}

	public void setMemoryCached(boolean memoryCached)
	{
		this.memoryCached = memoryCached;
	}
}
