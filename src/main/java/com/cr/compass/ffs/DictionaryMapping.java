/*
 * Declares getters for six tables, five of them row arrays and one a plain word list, but setters
 * for only three (abbreviation, ending and in-string), so the special tables and the exceptions
 * cannot be replaced through this type.
 */
package com.cr.compass.ffs;

/**
 * The abbreviation tables of one language and db type.
 */
public abstract class DictionaryMapping {

	/** @return rows of word abbreviations and their expansions */
	public abstract String[][] getAbbreviationMap();

	/** @return rows of abbreviations that keep a word from counting as identical */
	public abstract String[][] getAbbreviationMapSpecial();

	/** @return rows of word endings and their replacements */
	public abstract String[][] getEndMap();

	/** @return rows of special word endings */
	public abstract String[][] getEndMapSpecial();

	/** @return words that keep a hit below quality 1000 */
	public abstract String[] getExceptions();

	/** @return rows of strings replaced inside words */
	public abstract String[][] getInstringMap();

	public abstract void setAbbreviationMap(String[][] abbreviationMap);

	public abstract void setEndMap(String[][] endMap);

	public abstract void setInstringMap(String[][] instringMap);
}
