/*
 * Supplies the occupation-search tables for this language: only abbreviationMap has entries. The
 * other five tables are zero-length arrays. Getters and setters pass the arrays by reference to
 * DictionaryMapping code.
 */
package com.cr.compass.ffs.languages.nl;

import com.cr.compass.ffs.DictionaryMapping;

public class NlOccupationAbbreviationMapping extends DictionaryMapping {
    /**
     * Every row maps a common word, or the short and long forms of include/exclude, to "".
     */
    private String[][] abbreviationMap={
            //kleine woorden
            {"aan",""},{"alle",""},{"beveiliging",""},{"bij",""},{"de",""},{"door",""},{"een",""},{"en",""},{"excl",""},{"exclusief",""},{"het",""},
            {"in",""},{"incl",""},{"inclusief",""},{"machinaal",""},{"met",""},{"na",""},{"op",""},{"overig",""},{"te",""},{"toezicht",""},{"van",""},{"voor",""},
    };
    /**
     * These zero-length arrays let callers loop over every table without null checks, unless a
     * setter later stores null.
     */
    private String[][] instringMap = new String[0][];
    private String[][] endMap = new String[0][];
    private String[] exceptions = new String[0];
    private String[][] abbreviationMapSpecial = new String[0][];
    private String[][] endMapSpecial = new String[0][];

    /**
     * Returns the stored array, not a copy.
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
    /**
     * Replaces the reference as given, with no validation.
     */
    public void setAbbreviationMap(String[][] abbreviationMap) {
        this.abbreviationMap = abbreviationMap;
    }
    public void setAbbreviationMapSpecial(String[][] abbreviationMapSpecial) {
        this.abbreviationMapSpecial = abbreviationMapSpecial;
    }
    public void setEndMap(String[][] endMap) {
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
