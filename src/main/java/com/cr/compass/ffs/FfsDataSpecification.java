package com.cr.compass.ffs;

/**
 * Defines the RDBMS specific data access. This class should be overridden for
 * each DB specific table set. It encapsulates all table or file specific data
 */
public abstract class FfsDataSpecification {

	/**
	 * Every specification starts with an empty filter, so no tech code counts as a hierarchy until
	 * patterns are added or setFilter replaces the filter.
	 */
	private FfsFilter filter;
	
	/**
	 * Constructor.
	 */
	public FfsDataSpecification() {
		filter = new FfsFilter();
	}

	/**
	 * This method returns the data access method to a data file or to a table.
	 */
	abstract FfsDataAccess getDataAccess(FfsControl fc);
	
	/**
	 * 
	 * @return the filter
	 */
	public FfsFilter getFilter() {
		return filter;
	}

	/**
	 * This method returns the matrix access method to the memory matrix.
	 */
	abstract FfsMatrixAccess getMatrixAccess(FfsControl fc);

	/**
	 * 
	 * @param filter the filter to set
	 */
	public void setFilter(FfsFilter filter) {
		this.filter = filter;
	}
}
