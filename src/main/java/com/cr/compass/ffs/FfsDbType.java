package com.cr.compass.ffs;

import java.util.HashMap;

/**
 * This type enumaration describes all datatypes handled by the FFS module.
 */
public class FfsDbType {

	public static final String COUNTRIES_STR = "countries";
	public static final String OCCUPATIONS_STR = "occupations";
	public static final String COMPANIES_STR = "companies";
	public static final String BRANCHES_STR = "branches";
	public static final String DISORDERS_STR = "disorders";
	public static final String DRUGS_STR = "drugs";
	public static final String PURSUITS_STR = "pursuits";
	/**
	 * Index 0 is null so that an array index equals the dbInt. This array, DB_TYPES and the
	 * constructor ids must stay aligned.
	 */
	private static final String TYPE_STRINGS[] = {null, COUNTRIES_STR, OCCUPATIONS_STR,
		COMPANIES_STR, BRANCHES_STR, DISORDERS_STR, DRUGS_STR, PURSUITS_STR};
	private int dbInt;

	static final FfsDbType COUNTRIES = new FfsDbType(COUNTRIES_STR, 1);
	public static final FfsDbType OCCUPATIONS = new FfsDbType(OCCUPATIONS_STR, 2);
	public static final FfsDbType COMPANIES = new FfsDbType(COMPANIES_STR, 3);
	public static final FfsDbType BRANCHES = new FfsDbType(BRANCHES_STR, 4);
	public static final FfsDbType DISORDERS = new FfsDbType(DISORDERS_STR, 5);
	public static final FfsDbType DRUGS = new FfsDbType(DRUGS_STR, 6);
	public static final FfsDbType PURSUITS = new FfsDbType(PURSUITS_STR, 7);

	static final FfsDbType [] DB_TYPES = {null, COUNTRIES, OCCUPATIONS, 
		COMPANIES, BRANCHES, DISORDERS, DRUGS, PURSUITS};
	
	static final HashMap<String, FfsDbType> TYPE_MAP = new HashMap<String, FfsDbType> ();
	
	static {
		// Starts at 1 to skip the null placeholder at index 0.
		for (int i = 1; i < TYPE_STRINGS.length; i++) {
			TYPE_MAP.put(TYPE_STRINGS[i], DB_TYPES[i]);
		}
	}
	
	/**
	 * Constructor.
	 * @param name
	 * @param id
	 */
	public FfsDbType (String name, int id) {
		// Only the id is kept; the name is not stored.
		dbInt = id;
	}
	
	/**
	 * @return Returns the dbInt.
	 */
	public int getDbInt() {
		return dbInt;
	}

	/**
	 * This function determines the FFS internal DB type from
	 * a known int value and returns the FFS internal representation of the value.
	 * @param i 
	 * @return the internal type
	 */
	public static FfsDbType getDbType (int i) {
		// 0 returns null. Any value outside 0..7 throws ArrayIndexOutOfBoundsException.
		FfsDbType ret = DB_TYPES[i];
		FfsLog.log(10, "DBTYpe " + i + " - " + ret);
		return ret;
	}

	/**
	 * This function determines the FFS internal DB type from the
	 * string value passed in.
	 * @return the correct internal constant, null if the string is unknown
	 */
	public static FfsDbType getDbType (String s) {
		// The lookup is case-sensitive. An unknown or null string returns null.
		FfsDbType ret = TYPE_MAP.get(s);
		FfsLog.log(10, "DBTYpe " + s + " - " + ret);
		return ret;
	}

	/**
	 * @param dbInt The dbInt to set.
	 */
	public void setDbInt(int dbInt) {
		// The types are shared constants, so changing dbInt on one of them affects every holder of
		// it.
		this.dbInt = dbInt;
	}
}
