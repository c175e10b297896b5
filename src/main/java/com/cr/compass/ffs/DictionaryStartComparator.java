package com.cr.compass.ffs;

public class DictionaryStartComparator extends DictionaryComparator
{

	/**
	 * compare the first columns of the two entries. An entry is defined by a row of columns.
	 * 
	 * @param left
	 * @param right
	 * @return 0 if both entries are equal, a positive value if the left entry is greater than the right, otherwise a
	 *         negative value
	 */
	public int compare(String[] left, String[] right)
	{
		String leftKey = left[0];
		String rightKey = right[0];
		// Plain String.compareTo on the first column only: ordered by UTF-16 code units and
		// case-sensitive.
		return leftKey.compareTo(rightKey);
	}

}
