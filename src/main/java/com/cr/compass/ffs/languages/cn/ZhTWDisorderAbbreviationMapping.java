/*
 * Supplies the zh-TW word tables for the disorder abbreviation dictionary. It has the same layout
 * as the zh-CN table, but the first two rows and a few values are spelled differently, and only
 * the two abbreviation tables hold rows.
 */
package com.cr.compass.ffs.languages.cn;

import com.cr.compass.ffs.DictionaryMapping;

public class ZhTWDisorderAbbreviationMapping extends DictionaryMapping {

	/**
	 * Rows begin with the token to match and list one or more values after it; the ai2ai3 row has
	 * two values, so readers must not assume pairs.
	 */
	private String [][] abbreviationMapSpecial = {
		{"zong1zong4ge3he2zheng1zheng4", ""},
		{"zong1zong4ge3he2zheng1", ""},
		{"bing4", ""},
		{"ji2bing4", ""},
		{"bing4zheng1zheng4", ""},
		{"zheng1zheng4", ""},
		{"zhong3kuai4", "zhong3liu2"},
		{"ai2ai3", "e4wu1wu4xing4zhong3liu2", "zhong3liu2"},
		{"sheng1chang2zhang3", "zhong3liu2"},
		{"xin1sheng1chang2zhang3", "zhong3liu2"},
		{"xin1sheng1wu4", "zhong3liu2"},
		{"zhong3da4dai4", "zhong3liu2"},
		{"wai4ke1", "shou3shu4"},
		{"ecg", "xin1dian4tu2"},
	};

	private String [][] instringMap = {};

	private String [][] endMap = {};

	private String [] exceptions = {};

	private String [][] abbreviationMap = {
		{"de5di2di4", ""},
	};

	private String [][] endMapSpecial = {
	};

	/**
	 * The getters return the live arrays rather than copies, and the setters replace the whole
	 * array.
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
