/*
 * Holds the German word tables applied to disorder descriptions. They cover abbreviations and
 * function words, special expansions that offer several alternative terms, in-string letter
 * substitutions, whole words kept as exceptions, and two tables keyed on word endings. The arrays
 * are read and replaced through the DictionaryMapping getters and setters, and DeLanguageInfo
 * attaches this mapping only for the DISORDERS database.
 */
package com.cr.compass.ffs.languages.de;

import com.cr.compass.ffs.DictionaryMapping;

public class DeDisorderAbbreviationMapping extends DictionaryMapping {

	// Special abbreviations and their expansions.
	private String [][] abbreviationMapSpecial = {
		{"benigne", "gutartig"},
		{"benignes", "gutartig"},
		{"ca", "boesartig",
		  "neubildung", "karzinom", "krebs", "tumor", "geschwulst", "malign"},
		{"tb", "tuberkulos"},
		{"tbc", "tuberkulos"},
		{"maligne", "boesartig", "malign"},
		{"malignes", "boesartig", "malign"},
		{"gebrochen", "bruch"},
		{"ws", "wirbelsaeul"},
		{"neubildung", "neubildung", "tumor", "geschwulst", },
	};

	/**
	 * Pairs a short or inflected form with one replacement. The numbers 1 to 12 become Roman
	 * numerals, so a token 4 is read as iv, and articles and prepositions such as der or mit map
	 * to an empty string.
	 */
	private String [][] abbreviationMap = {
		{"1", "i"},
		{"2", "ii"},
		{"3", "iii"},
		{"4", "iv"},
		{"5", "v"},
		{"6", "vi"},
		{"7", "vii"},
		{"8", "viii"},
		{"9", "ix"},
		{"10", "x"},
		{"11", "xi"},
		{"12", "xii"},
		{"allerg", "allergisch"},
		{"am", ""},
		{"an", ""},
		{"auf", ""},
		{"aus", ""},
		{"beh", "behandlung"},
		{"bei", ""},
		{"beim", ""},
		{"chr", "chronisch"},
		{"chron", "chronisch"},
		{"dem", ""},
		{"den", ""},
		{"der", ""},
		{"des", ""},
		{"diab", "diabet"},
		{"durch", ""},
		{"eine", ""},
		{"einer", ""},
		{"eines", ""},
		{"eitr", "eitrig"},
		{"entfernt", "entfernung"},
		{"entz", "entzuendung"},
		{"erhoeht", "erhoehung"},
		{"gegen", ""},
		{"gestoert", "stoerung"},
		{"grades", ""},
		{"im", ""},
		{"lfd", "laufend"},
		{"m", ""},
		{"mell", "mellitus"},
		{"mit", ""},
		{"nach", ""},
		{"op", "operat"},
		{"und", ""},
		{"uebertragen", ""},
		{"vergroessert", "vergroesserung"},
		{"von", ""},
		{"waehrend", ""},
		{"zum", ""},
		{"zur", ""},
		{"zu", ""},
		// neubildung handled via mapSpecial

	};

	// instringMap lets ff-search work better by transforming misspelled
	// portions of words.
	private String [][] instringMap = {
		{"k", "c"},
		{"z", "c"},
	};

	/**
	 * Whole compound words listed as exceptions; the blank line after the first entry has no
	 * effect on the array.
	 */
	private String [] exceptions = {
		"armamputation",
		
		"magenschmerzen",
		"magenbeschwerden",
		"bruch",
		"fraktur",
		"routine",
		"routinekrankheiten",		
		"brustschmerzen",
		"brustbeschwerden",
		"zystenniere",
		"nierenzyste",
		"verdauungsschmerz",
		"verdauungsbeschwerden",
		"herzschmerzen",
		"herzbeschwerden",
		"augenschmerzen",
		"augenbeschwerden",
		"blutkrankheit",
		"bluterkrankheit",
		"brille",
		"gastrischeschmerzen",
		"gastrischebeschwerden",
		"gynaekologe",
	};

	/**
	 * Rows name an ending, then two entries, then any number of alternative terms. The two entries
	 * are empty except in the keit and losigkeit rows, which have no alternatives. The bruch and
	 * fraktur rows each list both bruch and fraktur, so either ending yields the same set.
	 */
	private String [][] endMapSpecial 
		= 
	{
		{"beschwerd", "", "", "beschwerd", "schmerz"},
		{"bruch", "", "", "bruch", "fraktur"},
		{"erkrankung", "", "", "erkrankung", "krankheit", "syndrom", "morbus" },
		{"fraktur", "", "", "bruch", "fraktur"},
		{"geschwulst", "", "", "neubildung", "tumor", "geschwulst"},
		{"karzinom", "", "", "boesartig", "neubildung", "karzinom", "krebs", "tumor", "geschwulst", "malign"},
		{"keit", "???", ""},
		{"krankheit", "", "", "erkrankung", "krankheit", "syndrom", "morbus"},
		{"krebs", "", "", "boesartig", "neubildung", "karzinom", "krebs", "tumor", "geschwulst", "malign"},
		{"losigkeit", "???", "los"},
		{"morbus", "", "", "erkrankung", "krankheit", "syndrom", "morbus" },
		{"schmerz", "", "", "beschwerd", "schmerz"},
		{"syndrom", "", "", "erkrankung", "krankheit", "syndrom", "morbus"},
		{"tumor", "", "", "neubildung", "tumor", "geschwulst"},
		{"spiegel", "", "", "spiegel", "wert"},
		{"wert", "", "", "spiegel", "wert"},
	};

	/**
	 * Rows hold an ending, a second entry that is empty or a run of question marks, and the
	 * shortened form, such as brueche to bruch. The operation row alone carries a fourth entry,
	 * operat, laid out like the rows of the special ending table.
	 */
	private String [][] endMap 
		= 
	{

		{"beschwerden", "", "beschwerd"},
		{"brueche", "", "bruch"},

		{"cs", "???", "c"}, 
		{"e", "???", ""}, 
		{"ens", "???", ""}, 
		{"eier", "??", "ei"},

		// comparative endings
		{"ender", "?", "end"},
		{"normer", "??", "norm"},
		{"norme", "??", "norm"},
		{"iger", "?", "ig"},
		{"ener", "?", "en"},
		{"icher", "", "ich"},
		{"ischer", "", "isch"},
		{"aler", "?", "al"},
		{"eller", "", "el"},
		{"iler", "?", "il"},
		{"ner", "??", "n"},
		{"erer", "?", "er"},
		{"ser", "??", "s"},
		{"iver", "?", "iv"},

		{"ers", "???", ""},
		{"es", "???", ""}, 

		{"erkrankungen", "", "erkrankung"},
		{"frakturen", "", "fraktur"},
		{"fs", "???", "f"}, 
		{"ia", "???", "i"}, 
		{"ie", "???", "i"}, 
		{"ische", "???", ""}, 
		{"krankheiten", "", "krankheit"},
		{"ks", "???", "k"}, 
		{"ls", "???", "l"}, 
		{"ms", "??", "m"}, 
		{"ns", "???", "n"}, 
		{"operation", "", "", "operat",},  
		{"sa", "???", "s"},
		{"sche", "???", ""}, 
		{"schmerzen", "", "schmerz"},
		{"schs", "???", "sch"}, 
		{"se", "???", "s"}, 
		{"ts", "???", "t"},
		{"verletzungen", "", "verletzung"},
		{"boesartige", "", "boesartig"},
		{"neubildungen", "", "neubildung"},		
	};

	/**
	 * Getters return the stored arrays themselves and setters replace them wholesale, so edits
	 * made through a returned array affect this mapping.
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
