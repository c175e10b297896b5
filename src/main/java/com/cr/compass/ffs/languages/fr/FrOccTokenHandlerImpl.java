/*
 * Gives the occupation token handler its French suffix data by overriding three hooks, each of
 * which returns a static table shared by all instances. The female suffixes are copied into a map
 * once, in a static block run at class load, so the map is filled before any instance can return
 * it.
 */
package com.cr.compass.ffs.languages.fr;

import com.cr.compass.ffs.OccupationTokenHandlerImpl;

import java.util.HashMap;

public class FrOccTokenHandlerImpl extends OccupationTokenHandlerImpl {

    final static String[] FEMALE_SUFFIX_STRINGS = { "e", "ne", "fe", "ess", "esse", "sse", "le", "eresse" };

    /**
     * Entries run from the longest ending to the shortest, ending with the single letters "o", "a"
     * and "e".
     */
    final static String[] CUTOFF_SUFFIX_STRINGS = { "eresse", "eesse", "esse", "sse", "ess", "ice", "ee", "es", "o", "a", "e" };

    /**
     * Each row pairs a male ending with a female one. Male endings repeat: "eu" has six female
     * forms, and "c" and "l" each have two. This table therefore cannot become a map keyed by its
     * first column without losing rows.
     */
    final static String[][] MALE_FEM_SUFFIXES =
        { { "garcon", "fille" }, { "man", "woman" }, { "boy", "girl" }, { "on", "onne" }, { "ien", "ienne" }, { "gnon", "gne" },
            { "an", "anne" }, { "c", "gesse" }, { "eu", "euresse" }, { "eu", "oresse" }, { "eu", "rice" }, { "eu", "eur" },
            { "eu", "eux" }, { "eu", "euse" }, { "eu", "eure" }, { "is", "ise" }, { "c", "que" }, { "l", "lle" }, { "ef", "effe" },
            { "er", "ere" }, { "d", "de" }, { "t", "te" }, { "n", "ne" }, { "l", "le" }, { "f", "ve" } };

    private final static HashMap<String, String> FEMALE_SUFFIXES = new HashMap<String, String>();
    static {
        for (int i = 0; i < FEMALE_SUFFIX_STRINGS.length; i++) {
            // Each suffix is stored as both key and value, so the map acts as a set, and a
            // repeated string would collapse into a single entry.
            FEMALE_SUFFIXES.put(FEMALE_SUFFIX_STRINGS[i], FEMALE_SUFFIX_STRINGS[i]);
        }
    }

    public FrOccTokenHandlerImpl() {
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
