package com.cr.compass.ffs.languages.pl;

import com.cr.compass.ffs.DictionaryMapping;

/*
 * External Disorder Dictionary
 *
 */
public class PlDisorderAbbreviationMapping extends DictionaryMapping {

	// Diese Abkürzungen werden berücksichtigt, wenn das Muster als gesamter Begriff vorkommt
	private String[][] abbreviationMapSpecial = new String[][] {
			{"aplazja", "zanik"},
			{"atrofia", "zanik"},
			{"ca", "nowotwor", "zlosliwy"},
			{"guz", "nowotwor"},
			{"krwawienie", "krwotok"},
			{"kurcz", "skurcz"},
			{"leczenie", "terapia"},
			{"napad", "atak"},
			{"nowotwor", "rozrost"},
			{"operacja", "zabieg", "operacyjny"},
			{"rak", "nowotwor", "zlosliwy"},
			{"wrzod", "owrzodzenie"},
			{"zakrzep", "zakrzepica"},
			{"zapalenie", "stan", "zapalny"},
			{"zespol", ""},
			{"zespoly", ""},
			{"zespolu", ""},
			{"zespolow", ""},
			{"choroba", ""},
			{"choroby", ""},
			{"chorob", ""},
			{"zaburzenie", ""},
			{"zaburzenia", ""},
			{"zaburzen", ""},
			{"schorzenie", ""},
			{"schorzenia", ""},
			{"schorzen", ""},
			{"stan", ""},
			{"stany", ""},
			{"stanu", ""},
			{"stanow", ""},
			{"proces", ""},
			{"procesow", ""},
			{"procesu", ""},
			{"procesy", ""},
			{"chorobowy", ""},
			{"chorobowe", ""},
			{"chorobowego", ""},
			{"chorobowych", ""},
	};

	// Diese Abkürzungen werden berücksichtigt, wenn sie den Endungen der Wörter entsprechen
	// Die Endungen dürfen nicht den ganzen Begriff ausmachen
	private String[][] endMap = new String[][] {
	};

	// Diese Abkürzungen werden berücksichtigt, wenn sie dem Teil der Wörteren entsprechen
	// (am Anfang oder zwischen Wörtern)
	private String[][] instringMap = new String[][] {
	};

	// Diese Abkürzungen werden berücksichtigt, wenn das Muster als gesamter Begriff vorkommt
	private String[] exceptions = new String[] {
	};

	// Diese Abkürzungen werden UNTER ALLEN UMSTÄNDEN berücksichtigt
    private String[][] abbreviationMap = new String[][] {
			{"do", ""},
			{"i", ""},
			{"lub", ""},
			{"na", ""},
			{"o", ""},
			{"po", ""},
			{"przez", ""},
			{"u", ""},
			{"w", ""},
			{"we", ""},
			{"z", ""},
			{"ze", ""},
    };

	// Diese Abkürzungen werden berücksichtigt, wenn sie den Endungen der Wörter entsprechen
	// Die Endungen dürfen den ganzen Begriff ausmachen
	private String[][] endMapSpecial = new String[][] {
	};

	/**
	 * Each getter returns the stored array itself, not a copy, so a caller that changes an entry
	 * changes this mapping for every later user.
	 */
	public String[][] getAbbreviationMap() {
		return abbreviationMap;
	}

	/**
	 * A row holds a term followed by one or more words, such as three entries for "ca". Rows whose
	 * second entry is the empty string pair a term with nothing.
	 */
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
	 * Setters replace the array reference as given. No copy or check is made, so a null or shared
	 * array is kept exactly as passed.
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
