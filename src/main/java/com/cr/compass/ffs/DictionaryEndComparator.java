package com.cr.compass.ffs;

public class DictionaryEndComparator extends DictionaryComparator
{

	/**
	 * compare the first columns of the two entries, starting from the end of the strings. An entry is defined by a row
	 * of columns.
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
		int leftLen = leftKey.length();
		int rightLen = rightKey.length();
		int leftOffset = 0;
		int rightOffset = 0;
		char[] leftChars = new char[leftLen];
		leftKey.getChars(0, leftLen, leftChars, 0);
		char[] rightChars = new char[rightLen];
		rightKey.getChars(0, rightLen, rightChars, 0);
		// Compares backwards over the shorter length; if one key ends with the other, the longer
		// key is greater. Example: "ing" vs "ring" gives 0 - 1 = -1.
		int remaining = leftLen > rightLen ? rightLen : leftLen;
		// walk both strings backwards over the common length
		while (remaining-- != 0)
		{
			leftLen--;
			char c = leftChars[leftLen];
			rightLen--;
			char c1 = rightChars[rightLen];
			if (c != c1)
			{
				// Raw char difference: case-sensitive and independent of locale.
				return c - c1;
			}
		}
		return leftLen - rightLen;
	}

}
