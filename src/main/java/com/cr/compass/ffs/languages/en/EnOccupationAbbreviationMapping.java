/*
 * Provides the English occupation tables to DictionaryMapping. Only the abbreviation map has rows,
 * and the getters and setters hand the field arrays back and forth without copying.
 */
package com.cr.compass.ffs.languages.en;

import com.cr.compass.ffs.DictionaryMapping;

public class EnOccupationAbbreviationMapping extends DictionaryMapping {
    /**
     * Each row is a word and its replacement. Admin, administration and administrative all map to
     * the shared stem administrat, so the three forms coincide. Advisor maps to the adviser
     * spelling, and and, of, s, the and to map to the empty string.
     */
    private String[][] abbreviationMap = new String[][] {
            { "admin", "administrat" }, 
            { "administration", "administrat" },
            { "administrative", "administrat" },
            { "advisor", "adviser" },
            { "and", "" }, 
            { "of", "" }, 
            { "s", "" },
            { "the", "" }, 
            { "to", "" } };
    
    /**
     * The in-string, end, exception and both special tables start empty, so lookups in them find
     * nothing until a setter supplies rows.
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
