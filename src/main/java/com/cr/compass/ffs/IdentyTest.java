package com.cr.compass.ffs;

/**
 * This base class defines an Identity test function, which can be called
 * on two strings
 * 
 */
abstract class IdentyTest {
	
	/** 
	 * Constructor for IdentyTest.
	 */
	public IdentyTest() {
	}

	/** returns true if the RestLeft (rl) Array and RestRight (RR) array
	 * are compatible
	 */
	public abstract boolean isIdentical(String [] rl, String [] rr);

	/**
	 * Method arrayToString.
	 * @param array
	 * @return String
	 */
	protected String arrayToString(String[] array) {
		// Uses ", " as the default separator, so {"a","b","c"} gives "a, b, c".
		return arrayToString(array, ", ");
	}

	/**
	 * Method arrayToString.
	 * @param array
	 * @param separator
	 * @return String
	 */
	protected String arrayToString(String[] array, String separator) {
		StringBuilder retMsg = new StringBuilder();
		// An empty array gives "", and a null array throws NullPointerException. Null elements are
		// written as "null".
		if (array.length > 0) {
			retMsg.append(array[0]);
			for (int i = 1; i < array.length; i++) {
				retMsg.append(separator).append(array[i]);
			}
		}
		return retMsg.toString();
	}
	
}
