/*
 * Gives the PursuitTokenHandlerImpl base three suffix tables, all of them empty, plus a
 * female-suffix map built from the first table when the class loads.
 */
package com.cr.compass.ffs.languages.de;

import com.cr.compass.ffs.PursuitTokenHandlerImpl;

import java.util.HashMap;

public class DePursuitTokenHandlerImpl extends PursuitTokenHandlerImpl {
    static final String[] FEMALE_SUFFIX_STRINGS = new String[] {};
    
    static final String[] CUTOFF_SUFFIX_STRINGS = new String[] {};
    
    static final String[][] MALE_FEM_SUFFIXES = new String[][] {};
        
    private static final HashMap<String, String> FEMALE_SUFFIXES = new HashMap<String, String>();
    static {
        // Maps each suffix to itself, so the map works as a lookup set. With the empty source
        // array the loop never runs and the map stays empty.
        for (int i = 0; i < FEMALE_SUFFIX_STRINGS.length; i++) {
            FEMALE_SUFFIXES.put(FEMALE_SUFFIX_STRINGS[i], FEMALE_SUFFIX_STRINGS[i]);
        }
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
        return MALE_FEM_SUFFIXES;
    }
}
