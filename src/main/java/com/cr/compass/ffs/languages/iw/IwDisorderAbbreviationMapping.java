/*
 * Supplies the disorder-search tables for this language as six string arrays:
 * abbreviationMapSpecial and abbreviationMap hold entries, while the instring, end, end-special
 * and exception tables are empty. Each row of a two-dimensional table starts with a key, followed
 * by one or more values. The getters and setters are the accessors that the DictionaryMapping
 * parent exposes.
 */
package com.cr.compass.ffs.languages.iw;

import com.cr.compass.ffs.DictionaryMapping;

public class IwDisorderAbbreviationMapping extends DictionaryMapping{
    /**
     * Rows have two or three elements: the key, then its values. Several rows carry "" as their
     * only value, so code reading these rows must accept empty strings and rows of different
     * lengths.
     */
    private String[][] abbreviationMapSpecial= {
            {"xrtn","gjdvl","mmajr"}, {"wlvnvw","kabjm"},{"mzb",""},{"mclh",""},{"hpreh",""},{"lqvw",""},
            {"bew",""}, {"mmajrvw","gjdvl","mmajr"},{"srjrj","srjr"},{"mjcvsjm","kabjm"},
            {"wxmvnw",""},{"wpjch","gjdvl"},{"wpjcvw","gjdvl"},{"saw","gjdvl"},{"mjn",""},{"xvg",""},
    };
    /**
     * Both initializers give zero-length arrays, so any loop over these tables does nothing.
     */
    private String[][] instringMap = {
    };
    private String[][] endMap = {
    };
    private String[] exceptions = new String[0];
    /**
     * Both rows pair a key with "" as their only value.
     */
    private String[][] abbreviationMap={
            {"sl",""},{"el",""}
    };
    private String[][] endMapSpecial = new String[0][];

    /**
     * Each getter returns the field itself, not a copy, so changing the returned array changes
     * this instance's table.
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
     * Each setter replaces the whole array reference without checking it; a null passed here is
     * returned unchanged by the matching getter.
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
