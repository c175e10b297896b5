/*
 * Holds German occupation abbreviations such as kfz or dipl, each mapped to one full word.
 * DeLanguageInfo uses it for the OCCUPATIONS database, and all other tables are empty.
 */
package com.cr.compass.ffs.languages.de;

import com.cr.compass.ffs.DictionaryMapping;

public class DeOccupationAbbreviationMapping extends DictionaryMapping {

	/**
	 * Each row is a single pair of short form and expansion, so the tokens dipl and ing map to
	 * diplom and ingenieur.
	 */
	private String [][] abbreviationMap = {
		{"kfz", "kraftfahrzeug"},
		{"ang", "angestellt"},
		{"dipl", "diplom"},
		{"ing", "ingenieur"},
		{"kaufm", "kaufmaennisch"},
		{"kfm", "kaufmaennisch"},
		{"med", "medizinisch"},
		{"techn", "technisch"},
	};
	/**
	 * These tables start empty and can be filled through the setters; the getters return whatever
	 * array was last set.
	 */
	private String [][] instringMap = {};
	private String [][] endMap = {};
	private String [] exceptions = {};

	private String [][] abbreviationMapSpecial = {};
	private String [][] endMapSpecial = {};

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

	public void setAbbreviationMap(String[][] abbreviationMap) {
		this.abbreviationMap = abbreviationMap;
	}

	public void setAbbreviationMapSpecial(String[][] abbreviationMapSpecial) {
		this.abbreviationMapSpecial = abbreviationMapSpecial;
	}

	public void setEndMap(String [][] endMap) {
		this.endMap = endMap;
	}

	public void setEndMapSpecial(String[][] endMapSpecial) {
		this.endMapSpecial = endMapSpecial;
	}

	public void setExceptions(String[] exceptions) {
		this.exceptions = exceptions;
	}

	public void setInstringMap(String[][] instringMap) {
		this.instringMap = instringMap;
	}

}
