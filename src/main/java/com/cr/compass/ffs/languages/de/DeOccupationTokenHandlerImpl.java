/*
 * Supplies the German suffix data for the occupation token handler: female suffixes, suffixes to
 * cut off, and male-to-female word pairs. All of them reach the OccupationTokenHandlerImpl base
 * through the three overridden getters. The arrays and map are static, so every instance shares
 * them.
 */
package com.cr.compass.ffs.languages.de;

import com.cr.compass.ffs.OccupationTokenHandlerImpl;

import java.util.HashMap;

public class DeOccupationTokenHandlerImpl extends OccupationTokenHandlerImpl {
	/**
	 * Copied into FEMALE_SUFFIXES at class load, where each suffix is both key and value.
	 */
	static final String[] FEMALE_SUFFIX_STRINGS = {"in", "innen", "ette", "essen", "ess", "e", "r"};
	/**
	 * Compound suffixes come before the shorter ones they contain, as innen before in and essen
	 * before ess.
	 */
	static final String[] CUTOFF_SUFFIX_STRINGS = {"ererin", "eninnen", "sessen", "erette", "ninnen",
	                                               "einnen", "innen", "essen", "ress", "enin", "ere",
	                                               "ein", "nin", "ess", "in", "en", "o", "a", "s"};
	
	/**
	 * Pairs run in both directions for mann and frau, and both schwester and schwestern map to
	 * pfleger.
	 */
	static final String[][] MALE_FEM_SUFFIXES = {
	    {"anwalt", "anwaeltin"},
	    {"bauer", "baeuerin"},
	    {"coiffeur", "coiffeuse"},
	    {"mann", "frau"},
	    {"frau", "mann"},
	    {"koch", "koechin"},
	    {"lotse", "lotsin"},
	    {"schwester", "pfleger"},
	    {"schwestern", "pfleger"},
	    {"rat", "raetin"},
	    {"vize", "vizin"},
	    {"arzt", "aerztin"},
	    {"chauffeur", "chauffeuse"},
	    {"knecht", "magd"},
	    {"bursche", "maedchen"},
	    {"vater", "mutter"},
	    {"vorstand", "vorsteherin"},
	};
	
    static final String[][] MALE_FEM_SUFFIXES_old = {
        
        // Germanic languages
        {"mann", "frau"},
        {"rat", "raetin"},
        {"knecht", "magd"},
        {"boy", "girl"},
        {"koch", "koechin"},
        {"arzt", "aerztin"},
        {"anwalt", "anwaeltin"},
        {"bauer", "baeuerin"},
        {"bauer", "baeuerinnen"},
        {"or", "euse"}, // french 
        {"or", "eur"}, // french
        {"chef", "chefin"},
        {"graf", "grafin"},
        {"entbindungspfleg", "hebammen"}, 
        {"entbindungspfleg", "hebamme"},
        {"pfleg", "pflegerin"},
        {"pfleg", "schwestern"},
        {"pfleg", "schwester"},
        {"man", "woman"},
        {"junge", "maedchen"},
        {"vorstand", "vorsteherin"},
        {"geselle", "gesellin"},
        {"geselle", "geselle"},

        // general endings
        {"t", "ter"},
        {"t", "tin"},
        {"t", "te"},
        {"g", "ger"},
        {"g", "gin"},
        {"g", "ge"},
        {"ler", "le"},
        {"ver", "ve"},
        {"eier", "eie"},
        {"der", "de"},
        {"cher", "che"},
        {"g", "gerinnen"},
        {"er", "erinnen"},
        {"er", "ern"},

        // for some occupations
        {"or", "eurin"},
        {"er", "erin"},
        {"wart", "wartin"},
        {"tz", "tzin"},
        {"ze", "zin"},
        {"fe", "fin"},
        {"ier", "iere"},

        // really simple
        {"n", "nin"},
        {"er", "erin"},
        {"le", "lin"},
        {"se", "sin"},
    };
    
    /**
     * Filled once by the static block below from FEMALE_SUFFIX_STRINGS. Because it maps each
     * suffix to itself it serves as a lookup set, and a duplicate string would collapse into one
     * key.
     */
    private static final HashMap<String,String> FEMALE_SUFFIXES;
    static {
		FEMALE_SUFFIXES = new HashMap<String,String>();
		for (int i = 0; i < FEMALE_SUFFIX_STRINGS.length; ++i)
			FEMALE_SUFFIXES.put(FEMALE_SUFFIX_STRINGS[i], FEMALE_SUFFIX_STRINGS[i]);
	}

	/**
	 * The getters return the shared static arrays, not copies.
	 */
	@Override
	protected String[] getCutoffSuffixStrings() {return CUTOFF_SUFFIX_STRINGS;}
	@Override
	protected HashMap<String, String> getFemaleSuffixes() {return FEMALE_SUFFIXES;}
	@Override
	protected String[][] getMaleFemSuffixes() { return MALE_FEM_SUFFIXES; }
}
