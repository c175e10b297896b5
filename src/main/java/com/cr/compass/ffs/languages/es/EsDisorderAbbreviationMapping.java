/*
 * Supplies Spanish disorder tables to DictionaryMapping: one synonym group, word replacements, two
 * plural-ending rows and otherwise empty tables. The getters and setters share the field arrays
 * directly.
 */
package com.cr.compass.ffs.languages.es;

import com.cr.compass.ffs.DictionaryMapping;

public class EsDisorderAbbreviationMapping extends DictionaryMapping {
    /**
     * Holds a single row: the key tumor followed by seven related words, from nodulo to carcinoma.
     * No other word in the row starts a row of its own.
     */
    private String[][] abbreviationMapSpecial = new String[][] {
                { "tumor", "nodulo", "tumefaccion", "tuberosidad", "cancer", "neoplasia", "maligno", "carcinoma" } };
    /**
     * Each row is a word and its replacement. Digits 1 to 4 become Roman numerals, and Spanish
     * articles and prepositions map to the empty string. Muscular, cirugia and electrocardiograma
     * map to musculo, operacion and ECG.
     */
    private String[][] abbreviationMap = new String[][] {
            { "1", "i" }, 
            { "2", "ii" },
            { "3", "iii" },
            { "4", "iv" },
            { "al", "" }, 
            { "el", "" }, 
            { "ante", "" }, 
            { "la", "" }, 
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
            { "via", "" },
            { "muscular", "musculo" },
            { "cirugia", "operacion" },
            { "electrocardiograma", "ECG" } };

    private String[][] instringMap = new String[][] { };
    
    private String[][] endMapSpecial = new String[][] { };
    /**
     * Each row is an ending followed by two empty strings. For tumores, both es and s fit the
     * word's end. Es sits first in the array, so a reader that takes the first fitting row trims
     * two letters, giving tumor, rather than one.
     */
    private String[][] endMap = new String[][] {
            { "es", "", "" }, { "s", "", "" } };

    private String[] exceptions = new String[] { };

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
