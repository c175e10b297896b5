/*
 * Adapts the occupation token handler to this language by overriding three hooks to return fixed
 * static tables. At present the female-suffix and cutoff-suffix tables are empty, so only the
 * male/female suffix pairs hold data.
 */
package com.cr.compass.ffs.languages.nl;

import com.cr.compass.ffs.OccupationTokenHandlerImpl;

import java.util.HashMap;

public class NlOccTokenHandlerImpl extends OccupationTokenHandlerImpl
{
    static final String[] FEMALE_SUFFIX_STRINGS = {
            };

    static final String [] CUTOFF_SUFFIX_STRINGS = {
    };
    /**
     * Each pair lists the male form first and the female form second, for example "kok" and
     * "kokin".
     */
    static final String[][] MALE_FEM_SUFFIXES =
    {
            {"assistent", "assistente"},
            {"kok", "kokin"},
    };

    /**
     * Shared by every instance and built once, when the class loads.
     */
    private static final HashMap<String,String> FEMALE_SUFFIXES = new HashMap<String,String>();
    static {
        // Static initializers run in textual order, so FEMALE_SUFFIX_STRINGS is already filled
        // here. Each suffix is mapped to itself; with the array empty, the map stays empty.
        for (int i = 0; i < FEMALE_SUFFIX_STRINGS.length; i++)
        {
            FEMALE_SUFFIXES.put(FEMALE_SUFFIX_STRINGS[i], FEMALE_SUFFIX_STRINGS[i]);
        }
    }

    @Override
    protected String[] getCutoffSuffixStrings()
    {
        return CUTOFF_SUFFIX_STRINGS;
    }

    /**
     * Returns the shared static map itself, so a change made through it affects every instance.
     */
    @Override
    protected HashMap<String, String> getFemaleSuffixes()
    {
        return FEMALE_SUFFIXES;
    }

    @Override
    protected String[][] getMaleFemSuffixes()
    {
        return MALE_FEM_SUFFIXES;
    }
}
