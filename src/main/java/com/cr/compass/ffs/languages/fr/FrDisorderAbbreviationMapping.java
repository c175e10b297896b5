/*
 * Supplies the French disorder word tables to DictionaryMapping as string arrays reached through
 * paired getters and setters. Each getter returns the field itself, not a copy, so a caller that
 * edits the returned array changes this mapping. Each setter replaces a whole table without any
 * check, so passing null makes the matching getter return null.
 */
package com.cr.compass.ffs.languages.fr;

import com.cr.compass.ffs.DictionaryMapping;

public class FrDisorderAbbreviationMapping extends DictionaryMapping {

    /**
     * Rows differ in length. "cancer", "carcinome" and "carcinoma" are paired with two words, most
     * rows with one, and some, such as "etat" and "syndrome", with an empty string. The trailing
     * comma before the closing brace adds no extra row.
     */
    private String[][] abbreviationMapSpecial =
        { { "cancer", "maligne", "tumeur" }, { "cancereuse", "maligne" }, { "carcinome", "maligne", "tumeur" },
            { "carcinoma", "maligne", "tumeur" }, { "etat", "" }, { "etats", "" }, { "douleur", "peine" }, { "douleurs", "peine" },
            { "mal", "peine" }, { "maux", "peine" }, { "malaise", "trouble" }, { "maladie", "" }, { "musculair", "muscle" },
            { "neoplasme", "tumeur" }, { "neoformation", "tumeur" }, { "syndrome", "" }, { "tumefaction", "tumeur" }, };
    /**
     * Pairs the digits 1 to 4 with lower-case roman numerals, "calcul" with its plural, and short
     * words such as "par", "de" and "l" with an empty string.
     */
    private String[][] abbreviationMap =
        { { "1", "i" }, { "2", "ii" }, { "3", "iii" }, { "4", "iv" }, { "calcul", "calculs" }, { "par", "" }, { "pour", "" },
            { "du", "" }, { "de", "" }, { "des", "" }, { "le", "" }, { "la", "" }, { "au", "" }, { "en", "" }, { "aux", "" },
            { "l", "" }, };
    /**
     * The four tables left empty start as zero-length arrays, not null, so their getters return an
     * empty array until a setter replaces them.
     */
    private String[][] instringMap = new String[][] {};
    private String[][] endMap = new String[][] {};
    private String[] exceptions = new String[] {};
    private String[][] endMapSpecial = new String[][] {};


    public FrDisorderAbbreviationMapping() {
        super();
    }


    public String[][] getAbbreviationMap() {
        return this.abbreviationMap;
    }


    public String[][] getAbbreviationMapSpecial() {
        return this.abbreviationMapSpecial;
    }


    public String[][] getEndMap() {
        return this.endMap;
    }


    public String[][] getEndMapSpecial() {
        return this.endMapSpecial;
    }


    public String[] getExceptions() {
        return this.exceptions;
    }


    public String[][] getInstringMap() {
        return this.instringMap;
    }


    public void setAbbreviationMap(String[][] map) {
        this.abbreviationMap = map;
    }


    public void setAbbreviationMapSpecial(String[][] map) {
        this.abbreviationMapSpecial = map;
    }


    public void setEndMap(String[][] map) {
        this.endMap = map;
    }


    public void setEndMapSpecial(String[][] map) {
        this.endMapSpecial = map;
    }


    public void setExceptions(String[] str) {
        this.exceptions = str;
    }


    public void setInstringMap(String[][] map) {
        this.instringMap = map;
    }


}
