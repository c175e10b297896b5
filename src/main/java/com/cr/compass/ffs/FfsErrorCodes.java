/*
 * Builds the code-to-name table once, when the interface initialises, through a private helper; a
 * code is used directly as the array index.
 */
package com.cr.compass.ffs;

/**
 * The names of the error codes of FfsException and FfsDbExtractException, indexed by code.
 */
public interface FfsErrorCodes {

	String[] ERRORNAMES = names();

	/** Fills the list; codes that are never used keep the name "unused error code". */
	private static String[] names() {
		// 115 slots make 114 the highest valid code; a larger or negative code would throw
		// ArrayIndexOutOfBoundsException on lookup.
		String[] names = new String[115];
		java.util.Arrays.fill(names, "unused error code");
		String[] ffs = {
			"cannot open data file or database connection",
			"cannot close data file",
			"search string is empty",
			"cannot write output",
			"cannot close output file",
			"cannot initialise database manager",
			"cannot read next record",
			"cannot create output file",
			"unsupported output encoding",
			"cannot get database access manager",
			"id is not linked to the feature",
			"syntax error in search expression",
			"empty search expression",
			"entry not found",
			"not supported by the memory matrix" };
		// The general codes take indices 0 to 14 in list order, e.g. code 10 is the id-not-linked
		// error and code 13 is entry not found.
		System.arraycopy(ffs, 0, names, 0, ffs.length);
		// The database codes start at 100; codes 102 to 105, 107 and 108 keep the filler name.
		names[100] = "database driver missing";
		names[101] = "database url missing";
		names[106] = "cannot read DbExtract.properties";
		names[109] = "cannot restore autoCommit";
		names[110] = "SQL error";
		names[111] = "external connection is closed";
		names[112] = "external connection is null";
		names[113] = "cannot load JDBC driver";
		names[114] = "invalid database request";
		return names;
	}
}
