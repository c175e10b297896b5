/*
 * Gives the occupation token handler its Italian suffix data through three overridden hooks, each
 * of which returns a static table. The female suffixes are copied into a map by a static block at
 * class load, before any instance can return it.
 */
package com.cr.compass.ffs.languages.it;

import com.cr.compass.ffs.OccupationTokenHandlerImpl;

import java.util.HashMap;

public class ItOccTokenHandlerImpl extends OccupationTokenHandlerImpl {

    final static String[] FEMALE_SUFFIX_STRINGS = { "ette", "ssa", "ess", "sse" };

    /**
     * Entries run from the longest ending to the shortest.
     */
    final static String[] CUTOFF_SUFFIX_STRINGS = { "ette", "esse", "ess", "a", "o", "e", "i" };

    /**
     * Each row pairs a male ending with a female one. "or" appears in four rows, so this cannot
     * become a map keyed by the first column without losing rows.
     */
    final static String[][] MALE_FEM_SUFFIXES = { { "man", "woman" }, { "boy", "girl" }, { "garzon", "ragazza" }, { "or", "ora" }, { "t", "tessa" },
        { "ier", "iera" }, { "or", "euse" }, { "r", "ressa" }, { "or", "eur" }, { "or", "rice" }, };

    private final static HashMap<String, String> FEMALE_SUFFIXES = new HashMap<String, String>();
    static {
        // Each suffix is stored as both key and value, so the map acts as a set of the four
        // endings.
        for (int i = 0; i < FEMALE_SUFFIX_STRINGS.length; i++) {
            FEMALE_SUFFIXES.put(FEMALE_SUFFIX_STRINGS[i], FEMALE_SUFFIX_STRINGS[i]);
        }
    }

    public ItOccTokenHandlerImpl() {
        super();
    }


    @Override
    protected String[] getCutoffSuffixStrings() {
        return CUTOFF_SUFFIX_STRINGS;
    }


    @Override
    protected HashMap<String, String> getFemaleSuffixes() {
        return FEMALE_SUFFIXES;
    }


    @Override
    protected String[][] getMaleFemSuffixes() {
        return this.MALE_FEM_SUFFIXES;
    }

}
