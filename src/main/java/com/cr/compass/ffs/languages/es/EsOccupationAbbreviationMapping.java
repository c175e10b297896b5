/*
 * Supplies Spanish occupation tables to DictionaryMapping. Only the abbreviation map has rows;
 * every getter returns the field array itself, and every setter replaces it.
 */
package com.cr.compass.ffs.languages.es;

import com.cr.compass.ffs.DictionaryMapping;

public class EsOccupationAbbreviationMapping extends DictionaryMapping {
    /**
     * Every row pairs a Spanish article or preposition with the empty string, from al and el
     * through via. Unlike the disorder table in this package, it has no digit rows and no
     * word-to-word replacements, and it includes bajo, which that table lacks.
     */
    private String[][] abbreviationMap = new String[][] {
            { "al", "" }, 
            { "el", "" }, 
            { "ante", "" }, 
            { "la", "" }, 
            { "bajo", "" }, 
            { "lo", "" }, 
            { "cabe", "" },
            { "los", "" }, 
            { "las", "" },
            { "contra", "" }, 
            { "de", "" }, 
            { "del", "" }, 
            { "desde", "" },
            { "durante", "" }, 
            { "en", "" }, 
            { "entre", "" },
            { "hacia", "" },
            { "hasta", "" }, 
            { "mediante", "" },
            { "para", "" }, 
            { "por", "" }, 
            { "segun", "" }, 
            { "so", "" }, 
            { "sobre", "" },
            { "tras", "" }, 
            { "versus", "" }, 
            { "via", "" } };
    
    /**
     * The remaining five tables start empty, so until a setter supplies rows any scan over them
     * finds nothing.
     */
    private String[][] instringMap = new String[][] { };

    private String[][] endMap = new String[][] { };
    private String[] exceptions = new String[] { };

    private String[][] abbreviationMapSpecial = new String[][] { };
    private String[][] endMapSpecial = new String[][] { };

    @Override
    public String[][] getAbbreviationMap() {
        return abbreviationMap;
    }

    @Override
    public String[][] getAbbreviationMapSpecial() {
        return abbreviationMapSpecial;
    }

    @Override
    public String[][] getEndMap() {
        return endMap;
    }

    @Override
    public String[][] getEndMapSpecial() {
        return endMapSpecial;
    }

    @Override
    public String[] getExceptions() {
        return exceptions;
    }

    @Override
    public String[][] getInstringMap() {
        return instringMap;
    }

    /**
     * A setter stores the caller's array reference, so a later in-place change to that array
     * alters this mapping too. Passing null leaves the getter returning null.
     */
    @Override
    public void setAbbreviationMap(String[][] abbreviationMap) {
        this.abbreviationMap = abbreviationMap;
    }

    public void setAbbreviationMapSpecial(String[][] abbreviationMapSpecial) {
        this.abbreviationMapSpecial = abbreviationMapSpecial;
    }

    @Override
    public void setEndMap(String[][] endMap) {
        this.endMap = endMap;
    }

    public void setEndMapSpecial(String[][] endMapSpecial) {
        this.endMapSpecial = endMapSpecial;
    }

    public void setExceptions(String[] exceptions) {
        this.exceptions = exceptions;
    }

    @Override
    public void setInstringMap(String[][] instringMap) {
        this.instringMap = instringMap;
    }
}
