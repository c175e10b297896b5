package com.cr.compass.ffs.languages.ru;

import com.cr.compass.ffs.DictionaryMapping;

/**
 * Dictionary Mapping for Disorders in Russian
 *
 */
public class RuDisorderAbbreviationMapping extends DictionaryMapping {

	// Diese Abkürzungen werden berücksichtigt, wenn das Muster als gesamter Begriff vorkommt
    private String[][] abbreviationMapSpecial = new String[][] {
    };

	// Diese Abkürzungen werden UNTER ALLEN UMSTÄNDEN berücksichtigt
    private String[][] abbreviationMap = new String[][] {
			{"1", "i"},
			{"2", "ii"},
			{"3", "iii"},
			{"4", "iv"},
    };

	// Diese Abkürzungen werden berücksichtigt, wenn sie dem Teil der Wörteren entsprechen
	// (am Anfang oder zwischen Wörtern)
	private String[][] instringMap = new String[][] {
			{"k", "c"},
			{"z", "c"},
			{"ae", "e"},
			{"oe", "e"}
	};

	// Diese Abkürzungen werden berücksichtigt, wenn sie den Endungen der Wörter entsprechen
	// Die Endungen dürfen nicht den ganzen Begriff ausmachen
	private String[][] endMap = new String[][] {
	};

	// Diese Abkürzungen werden berücksichtigt, wenn das Muster als gesamter Begriff vorkommt
	private String[] exceptions = new String[] {
	};

	// Diese Abkürzungen werden berücksichtigt, wenn sie den Endungen der Wörter entsprechen
	// Die Endungen dürfen den ganzen Begriff ausmachen
	private String[][] endMapSpecial = new String[][] {
	};

	/**
	 * @see com.cr.compass.ffs.DictionaryMapping#getAbbreviationMap()
	 */
	public String[][] getAbbreviationMap() {
		// Unlike the Polish disorder mapping, this one leaves abbreviationMapSpecial empty. Its
		// unconditional rows map the digits "1" to "4" onto the strings "i" to "iv".
		return abbreviationMap;
	}

	/**
	 * @see com.cr.compass.ffs.DictionaryMapping#getAbbreviationMapSpecial()
	 */
	public String[][] getAbbreviationMapSpecial() {
		return abbreviationMapSpecial;
	}

	/**
	 * @see com.cr.compass.ffs.DictionaryMapping#getEndMap()
	 */
	public String[][] getEndMap() {
		return endMap;
	}

	/**
	 * @see com.cr.compass.ffs.DictionaryMapping#getEndMapSpecial()
	 */
	public String[][] getEndMapSpecial() {
		return endMapSpecial;
	}

	/**
	 * @see com.cr.compass.ffs.DictionaryMapping#getExceptions()
	 */
	public String[] getExceptions() {
		return exceptions;
	}

	/**
	 * @see com.cr.compass.ffs.DictionaryMapping#getInstringMap()
	 */
	public String[][] getInstringMap() {
		// Only this Russian disorder mapping fills instringMap, with four single-replacement rows.
		// The empty arrays are returned as zero-length arrays, never null, until a setter stores
		// something else.
		return instringMap;
	}

	/**
	 * @see com.cr.compass.ffs.DictionaryMapping#setAbbreviationMap(String[][])
	 */
	public void setAbbreviationMap(String[][] strings) {
		// The new array is stored as passed, without a copy.
		abbreviationMap = strings;
	}

	public void setAbbreviationMapSpecial(String[][] strings) {
		abbreviationMapSpecial = strings;
	}

	/**
	 * @see com.cr.compass.ffs.DictionaryMapping#setEndMap(String[][])
	 */
	public void setEndMap(String[][] strings) {
		endMap = strings;
	}

	public void setEndMapSpecial(String[][] strings) {
		endMapSpecial = strings;
	}

	public void setExceptions(String[] strings) {
		exceptions = strings;
	}

	/**
	 * @see com.cr.compass.ffs.DictionaryMapping#setInstringMap(String[][])
	 */
	public void setInstringMap(String[][] strings) {
		instringMap = strings;
	}
}
