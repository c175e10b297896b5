/*
 * Both values are read from JVM system properties once, when the class initialises, so later
 * changes to user.dir are not seen.
 */
package com.cr.compass.ffs;

/**
 * Where the data, request and start files lie: the working directory.
 */
public final class FfsConstants {

	public static final String FFS_FILE_DIR = System.getProperty("user.dir");

	public static final String FILE_SEPARATOR = System.getProperty("file.separator");

	private FfsConstants() {
	}
}
