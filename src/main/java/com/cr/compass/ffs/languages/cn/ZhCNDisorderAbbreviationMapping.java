/*
 * Supplies the zh-CN word tables that the disorder abbreviation dictionary reads through the
 * DictionaryMapping getters. Only the two abbreviation tables hold rows; the in-string, ending and
 * exception tables start empty.
 */
package com.cr.compass.ffs.languages.cn;

import com.cr.compass.ffs.DictionaryMapping;

public class ZhCNDisorderAbbreviationMapping extends DictionaryMapping {

	/**
	 * Each row starts with the token to match, followed by one or more values. Rows vary in
	 * length: the ai2ai3 row carries two values, and several rows have an empty string as their
	 * only value.
	 */
	private String [][] abbreviationMapSpecial = {
		{"zeng4zong1ge3he2zheng1", ""},
		{"zeng4zong1ge3he2zheng1zheng4", ""},
		{"bing4", ""},
		{"ji2bing4", ""},
		{"bing4zheng1zheng4", ""},
		{"zheng1zheng4", ""},
		{"zhong3kuai4", "zhong3liu2"},
		{"ai2ai3", "e3e4wu1wu4xing4zhong3liu2", "zhong3liu2"},
		{"sheng1chang2zhang3", "zhong3liu2"},
		{"xin1sheng1chang2zhang3", "zhong3liu2"},
		{"xin1sheng1wu4", "zhong3liu2"},
		{"zhong3da4dai4", "zhong3liu2"},
		{"wai4ke1", "shou3shu4zhu2"},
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
	 * Getters hand out the live arrays and setters swap the reference, so changing a returned
	 * array alters this mapping for every holder of it.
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
