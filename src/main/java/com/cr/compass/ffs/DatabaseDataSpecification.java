package com.cr.compass.ffs;

import org.w3c.dom.Node;

/**
 * Data specification for data stored in a database.
 */

public class DatabaseDataSpecification extends FfsDataSpecification
{

	/**
	 * Stored here only; nothing in this class reads it.
	 */
	private boolean blankIsHierarchy;

	/**
	 * default constructor
	 */
	public DatabaseDataSpecification()
	{
		super();
	}

	/**
	 * @param spec
	 *            ignored
	 */
	public DatabaseDataSpecification(Node spec)
	{
		// The node is not read, so this behaves the same as the default constructor.
		super();
	}

	/**
	 * create data access based on database APIs
	 */
	@Override
	FfsDataAccess getDataAccess(FfsControl ffsCtrl)
	{
		return new DatabaseDataAccess(this, ffsCtrl);
	}

	/**
	 * create matrix access based on database APIs
	 */
	@Override
	FfsMatrixAccess getMatrixAccess(FfsControl ffsCtrl)
	{
		// Each call builds a new matrix access, which requests its own database manager.
		return new DatabaseMatrixAccess(ffsCtrl);
	}

	public boolean isBlankIsHierarchy()
	{
		return blankIsHierarchy;
	}

	public void setBlankIsHierarchy(boolean isHierarchy)
	{
		this.blankIsHierarchy = isHierarchy;
	}

}
