package com.cr.compass.ffs;

import java.util.Hashtable;

/**
 * Singleton class to manage the access to the cache of FfsDataAccess and FfsMatrixAccess. This is to keep the ffs
 * files in memory on default. The cache is identified by the systemId, groupId and language.
 */
class FfsCacheManager
{

	/**
	 * Created on the first call to singleton(); there is no other constructor call in this class.
	 */
	private static FfsCacheManager uniqueInstance;

	/**
	 * hash table of cache entries. Key is the string <code>systemId###groupId###language</code>
	 * 
	 * @see #makeDescription
	 */
	private Hashtable<String, FfsCacheEntry> hash = new Hashtable<String, FfsCacheEntry>();

	/**
	 * add new Keys and pair of FfsDataSpec and FfsMatrixSpec to hashtable
	 * 
	 * @param _cn
	 * @param _data
	 * @param _matrix
	 */
	public void add(FfsControl _cn, FfsDataAccess _data, FfsMatrixAccess _matrix)
	{
		// Language and dbType are copied from the control object at add time; put replaces any
		// earlier entry with the same key.
		FfsCacheEntry cne = new FfsCacheEntry(_data, _matrix, _cn.getLanguage(), _cn.getDbType());
		String description = makeDescription(_cn);
		this.getHash().put(description, cne);
		return;
	}

	/**
	 * retrieve FfsDataAccess of specified control object
	 * 
	 * @param _cn
	 * @return FfsDataAccess
	 */
	public FfsDataAccess getData(FfsControl _cn)
	{
		FfsDataAccess data = null;
		String description = makeDescription(_cn);
		// A missing key gives null, so callers must build and add the access objects themselves.
		FfsCacheEntry cne = this.getHash().get(description);
		if (cne != null)
		{
			data = cne.getData();
		}
		return data;
	}

	/**
	 * return dbType version
	 * 
	 * @param _cn
	 * @return FfsDbType
	 */
	public FfsDbType getDbType(FfsControl _cn)
	{
		FfsDbType dbType = null;
		String description = makeDescription(_cn);
		FfsCacheEntry cne = this.getHash().get(description);
		if (cne != null)
		{
			dbType = cne.getDbType();
		}
		return dbType;
	}

	/**
	 * retrieve hashtable
	 * 
	 * @return Hashtable
	 */
	public Hashtable<String, FfsCacheEntry> getHash()
	{
		return hash;
	}

	/**
	 * retrieve FfsMatrixAccess of specified control object
	 * 
	 * @param _cn
	 * @return FfsMatrixAccess
	 */
	public FfsMatrixAccess getMatrix(FfsControl _cn)
	{
		FfsMatrixAccess matrix = null;
		String description = makeDescription(_cn);
		FfsCacheEntry cne = this.getHash().get(description);
		if (cne != null)
		{
			matrix = cne.getMatrix();
		}
		return matrix;
	}

	/**
	 * make description out of control object
	 * 
	 * @param _cn
	 * @return string
	 */
	@Deprecated
	public String makeDescription(FfsControl _cn)
	{
		return makeDescription(_cn.getSystemId(), _cn.getGroupId(), _cn.getLanguage());
	}

	/**
	 * make description out of system, groupId, language
	 * 
	 * @param _sys
	 * @param _group
	 * @param _la
	 * @return string
	 */
	@Deprecated
	public String makeDescription(String _sys, int _group, String _la)
	{
		// Example: system "A", group 3 and language "de" give "A###3###de"; a null part is
		// rendered as "null", so the key itself is never null.
		return _sys + "###" + _group + "###" + _la;
	}

	/**
	 * set hashtable
	 * 
	 * @param _hash
	 */
	public void setHash(Hashtable<String, FfsCacheEntry> _hash)
	{
		// Replaces the whole cache; entries in the old table are no longer found.
		this.hash = _hash;
	}

	/**
	 * implement static singleton
	 * 
	 * @return FfsCacheManager
	 */
	public static FfsCacheManager singleton()
	{
		// Lazily created on first call; later calls return the same instance.
		if (uniqueInstance == null)
		{
			uniqueInstance = new FfsCacheManager();
		}
		return uniqueInstance;
	}

}
