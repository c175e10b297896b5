/*
 * Supplies an all-empty set of lookup tables to the DictionaryMapping base. Six fields start as
 * zero-length arrays. Each getter returns the field's current array itself rather than a copy, and
 * each setter swaps in a new array reference. Until a setter runs, every table yields no rows.
 */
package com.cr.compass.ffs.languages.de;

import com.cr.compass.ffs.DictionaryMapping;

public class DePursuitAbbreviationMapping extends DictionaryMapping {
    private String[][] abbreviationMapSpecial = new String[][] {};
    private String[][] abbreviationMap = new String[][] {};

    private String[][] instringMap = new String[][] {};

    private String[][] endMapSpecial = new String[][] {};
    private String[][] endMap = new String[][] {};

    private String[] exceptions = new String[] {};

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
     * A setter stores the caller's array as is. Passing null makes the matching getter return
     * null, and later edits to the caller's array show through the getter.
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
