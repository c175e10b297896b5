/*
 * Feeds the OccupationTokenHandlerImpl base three empty Spanish suffix tables and a female-suffix
 * map derived from the first of them.
 */
package com.cr.compass.ffs.languages.es;

import com.cr.compass.ffs.OccupationTokenHandlerImpl;

import java.util.HashMap;

public class EsOccTokenHandlerImpl extends OccupationTokenHandlerImpl {
    static final String[] FEMALE_SUFFIX_STRINGS = new String[] {
    };

    static final String[] CUTOFF_SUFFIX_STRINGS = new String[] {
    };
    
    static final String[][] MALE_FEM_SUFFIXES = new String[][] {
    };
    
    private static final HashMap<String, String> FEMALE_SUFFIXES = new HashMap<String, String>();
    static {
        // Each suffix maps to itself. The source array is empty, so the loop does nothing and the
        // one static map, which every instance gets back, stays empty.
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
