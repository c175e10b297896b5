/*
 * Supplies the French occupation word tables to DictionaryMapping. Getters return the fields
 * themselves, and setters replace whole tables without checking them for null.
 */
package com.cr.compass.ffs.languages.fr;

import com.cr.compass.ffs.DictionaryMapping;

public class FrOccupationAbbreviationMapping extends DictionaryMapping {

    /**
     * Pairs five short words, "de", "la", "en" and the single letters "l" and "d", with an empty
     * string.
     */
    private String[][] abbreviationMap = { { "de", "" }, { "la", "" }, { "en", "" }, { "l", "" }, { "d", "" } };
    /**
     * This table and the other empty tables start as zero-length arrays, not null, so their
     * getters return an empty array until a setter replaces them.
     */
    private String[][] instringMap = new String[][] {};
    private String[][] endMap = new String[][] {};
    /**
     * Lists eleven words. Most form groups of a base word and related forms, such as "mine",
     * "mineur" and "mineuse". The French disorder tables keep this list empty.
     */
    private String[] exceptions = { "programme", "programmeur", "programmeuse", "mine", "mineur", "mineuse", "model", "modeleur", "modeleuse", "operette", "opera"};
    private String[][] abbreviationMapSpecial = new String[][] {};
    private String[][] endMapSpecial = new String[][] {};


    public FrOccupationAbbreviationMapping() {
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
