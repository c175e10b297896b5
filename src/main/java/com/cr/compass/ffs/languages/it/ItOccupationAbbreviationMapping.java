/*
 * Supplies the Italian occupation word tables to DictionaryMapping. Getters return the fields
 * themselves, and setters replace whole tables without any null check.
 */
package com.cr.compass.ffs.languages.it;

import com.cr.compass.ffs.DictionaryMapping;

public class ItOccupationAbbreviationMapping extends DictionaryMapping {

    /**
     * Pairs nine short words, including the single letters "d" and "e", with an empty string.
     */
    private String[][] abbreviationMap = { { "del", "" }, { "nel", "" }, { "nella", "" }, { "d", "" }, { "e", "" },
        { "di", "" }, { "in", "" }, { "al", "" }, { "la", "" } };
    /**
     * This table and the other empty tables start as zero-length arrays, not null, so their
     * getters return an empty array until a setter replaces them.
     */
    private String[][] instringMap = new String[][] {};
    private String[][] endMap = new String[][] {};
    /**
     * Unlike the French occupation tables, this exception list is empty.
     */
    private String[] exceptions = new String[] {};
    private String[][] abbreviationMapSpecial = new String[][] {};
    private String[][] endMapSpecial = new String[][] {};


    public ItOccupationAbbreviationMapping() {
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
