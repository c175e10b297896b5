package com.cr.compass.ffs.languages.ru;

import com.cr.compass.ffs.DictionaryMapping;

/**
 * External Occupation Dictionary
 *
 */
public class RuOccupationAbbreviationMapping extends DictionaryMapping {

	// Diese Abkürzungen werden UNTER ALLEN UMSTÄNDEN berücksichtigt
    private String[][] abbreviationMap = new String[][] {
    };

	// Diese Abkürzungen werden berücksichtigt, wenn sie dem Teil der Wörteren entsprechen
	// (am Anfang oder zwischen Wörtern)
    private String[][] instringMap = new String[][] {
    };

	// Diese Abkürzungen werden berücksichtigt, wenn sie den Endungen der Wörter entsprechen
	// Die Endungen dürfen nicht den ganzen Begriff ausmachen
	private String[][] endMap = new String[][] {
	};

	// Diese Abkürzungen werden berücksichtigt, wenn das Muster als gesamter Begriff vorkommt
	private String[] exceptions = new String[] {
	};

	// Diese Abkürzungen werden berücksichtigt, wenn das Muster als gesamter Begriff vorkommt
    private String[][] abbreviationMapSpecial = new String[][] {
    };

	// Diese Abkürzungen werden berücksichtigt, wenn sie den Endungen der Wörter entsprechen
	// Die Endungen dürfen den ganzen Begriff ausmachen
	private String[][] endMapSpecial = new String[][] {
	};

	/**
	 * All six arrays start empty. The getters return these zero-length arrays, not null, so
	 * callers can loop over them without a check.
	 */
	public String[][] getAbbreviationMap() {
		return abbreviationMap;
	}

	public String[][] getAbbreviationMapSpecial() {
		return abbreviationMapSpecial;
	}

	public String[][] getEndMap() {
		return endMap;
	}

	public String[][] getEndMapSpecial() {
		return endMapSpecial;
	}

	public String[] getExceptions() {
		return exceptions;
	}

	public String[][] getInstringMap() {
		return instringMap;
	}

	/**
	 * Setters store the caller's array reference directly. Later changes by the caller show
	 * through here, and null is stored unchanged.
	 */
	public void setAbbreviationMap(String[][] strings) {
		abbreviationMap = strings;
	}

	public void setAbbreviationMapSpecial(String[][] strings) {
		abbreviationMapSpecial = strings;
	}

	public void setEndMap(String[][] strings) {
		endMap = strings;
	}

	public void setEndMapSpecial(String[][] strings) {
		endMapSpecial = strings;
	}

	public void setExceptions(String[] strings) {
		exceptions = strings;
	}

	public void setInstringMap(String[][] strings) {
		instringMap = strings;
	}
}
