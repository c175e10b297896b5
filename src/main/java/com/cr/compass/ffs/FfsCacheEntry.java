package com.cr.compass.ffs;

/**
 * Data structure that stores the information relevant for caching the ffs data structures.
 */
class FfsCacheEntry
{

	/**
	 * data
	 */
	private FfsDataAccess data;

	/**
	 * matrix
	 */
	private FfsMatrixAccess matrix;

	/**
	 * language
	 */
	private String language;

	/**
	 * db version
	 */
	private FfsDbType dbType;

	/**
	 * original FfsDataSpecification
	 */
	private FfsDataSpecification originalSpecification;

	/**
	 * constructor
	 * 
	 * @param _data
	 * @param _matrix
	 * @param _language
	 * @param _dbType
	 */
	public FfsCacheEntry(FfsDataAccess _data, FfsMatrixAccess _matrix, String _language, FfsDbType _dbType)
	{
		// originalSpecification stays null here; FfsCacheManager.add uses this constructor, so
		// entries it creates have none.
		setData(_data);
		setMatrix(_matrix);
		setLanguage(_language);
		setDbType(_dbType);
	}

	/**
	 * constructor including the original FfsDataSpecification
	 * 
	 * @param _data
	 * @param _matrix
	 * @param _language
	 * @param _dbType
	 * @param _originalSpec
	 */
	public FfsCacheEntry(FfsDataAccess _data, FfsMatrixAccess _matrix, String _language, FfsDbType _dbType, FfsDataSpecification _originalSpec)
	{
		// The only way to set originalSpecification at construction.
		setData(_data);
		setMatrix(_matrix);
		setLanguage(_language);
		setDbType(_dbType);
		setOriginalSpecification(_originalSpec);
	}

	/**
	 * @return Returns the data.
	 */
	public FfsDataAccess getData()
	{
		// The access object is shared by every caller using the same cache key.
		return data;
	}

	/**
	 * @return Returns the dbType.
	 */
	public FfsDbType getDbType()
	{
		// Holds the type at the time the entry was added; a later change on the control object is
		// not reflected.
		return dbType;
	}

	/**
	 * @return Returns the language.
	 */
	public String getLanguage()
	{
		return language;
	}

	/**
	 * @return Returns the matrix.
	 */
	public FfsMatrixAccess getMatrix()
	{
		return matrix;
	}

	/**
	 * @return Returns the originalSpecification.
	 */
	public FfsDataSpecification getOriginalSpecification()
	{
		return originalSpecification;
	}

	/**
	 * @param _data
	 *            The data to set.
	 */
	public void setData(FfsDataAccess _data)
	{
		this.data = _data;
	}

	/**
	 * @param _dbType
	 *            The dbType to set.
	 */
	public void setDbType(FfsDbType _dbType)
	{
		this.dbType = _dbType;
	}

	/**
	 * @param _language
	 *            The language to set.
	 */
	public void setLanguage(String _language)
	{
		this.language = _language;
	}

	/**
	 * @param _matrix
	 *            The matrix to set.
	 */
	public void setMatrix(FfsMatrixAccess _matrix)
	{
		this.matrix = _matrix;
	}

	/**
	 * @param _originalSpecification
	 *            The originalSpecification to set.
	 */
	public void setOriginalSpecification(FfsDataSpecification _originalSpecification)
	{
		this.originalSpecification = _originalSpecification;
	}

}
