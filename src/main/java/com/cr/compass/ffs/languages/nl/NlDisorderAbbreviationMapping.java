/*
 * Supplies the disorder-search tables for this language. These are groups of related words,
 * single-word replacements, substring rewrites and one end rule. The getters and setters hand the
 * arrays to DictionaryMapping code by reference.
 */
package com.cr.compass.ffs.languages.nl;

import com.cr.compass.ffs.DictionaryMapping;

public class NlDisorderAbbreviationMapping extends DictionaryMapping {
    /**
     * Each row's key appears again among its values, and rows in one group share the same value
     * list. For example, "breuk" and "fractuur" both list "breuk","fractuur". The groups are not
     * symmetric, though. "tumor" sits in the cancer group, but its own row lists only
     * "tumor","gezwel".
     */
    private String[][] abbreviationMapSpecial= {
            //breuk
            {"breuk","breuk","fractuur"},{"fractuur","breuk","fractuur"},
            //pijn
            {"pijn","pijn","klacht"},{"klacht","pijn","klacht"},
            //kanker
            {"kanker", "kwaadaardig","neoplasma","carcinoom","kanker","tumor","gezwel","malign"},
            {"carcinoom", "kwaadaardig","neoplasma","carcinoom","kanker","tumor","gezwel","malign"},
            //ziekte
            {"ziekte","ziekte","morbus", "syndroom","aandoening"},{"morbus","ziekte","morbus", "syndroom","aandoening"},
            {"syndroom","ziekte","morbus", "syndroom","aandoening"},{"aandoening","ziekte","morbus", "syndroom","aandoening"},
            //Tumor
            {"tumor","tumor","gezwel"},{"gezwel","tumor","gezwel"},
    };
    /**
     * Maps the digits 1 to 4 to roman numerals, so "2" and "ii" meet the same key. Common short
     * words are mapped to "".
     */
    private String[][] abbreviationMap={
            //getallen
            {"1","i"},{"2","ii"},{"3","iii"},{"4","iv"},
            //kleine woorden
            {"aan",""},{"bij",""},{"de",""},{"door",""},{"een",""},{"en",""},{"het",""},
            {"in",""},{"met",""},{"na",""},{"op",""},{"te",""},{"van",""},{"voor",""},
    };

    /**
     * Substring rewrites: "z" becomes "c", and both "ae" and "oe" become "e".
     */
    private String[][] instringMap = {
            {"z","c"},{"ae","e"},{"oe","e"}
    };
    /**
     * Unlike the two-element rows elsewhere in this file, this single row has three elements.
     */
    private String[][] endMap = {
            {"???", "en",""},
    };
    private String[] exceptions = new String[0];
    private String[][] endMapSpecial = new String[0][];

    /**
     * Returns the field itself, so changes made by callers persist in this instance.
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
     * Each setter swaps the whole table reference, with no copying or null check.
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
