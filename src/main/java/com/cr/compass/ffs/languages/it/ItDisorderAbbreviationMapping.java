/*
 * Supplies the Italian disorder word tables to DictionaryMapping as string arrays reached through
 * paired getters and setters. Each getter returns the field itself, not a copy, so edits to a
 * returned array change this mapping. Each setter replaces a whole table without checking it, so
 * passing null makes the matching getter return null.
 */
package com.cr.compass.ffs.languages.it;

import com.cr.compass.ffs.DictionaryMapping;

public class ItDisorderAbbreviationMapping extends DictionaryMapping {
    /**
     * Rows differ in length. The three rows for "cancro", "carcinome" and "carcinoma" pair the
     * term with two words. "disturbi" and "disturbata" both give "disturbo". "malattia",
     * "malattie" and "sindrome" pair with an empty string. The trailing comma adds no extra row.
     */
    private String[][] abbreviationMapSpecial =
        { { "cancro", "maligno", "tumore" } , { "carcinome", "maligno", "tumore" }, { "carcinoma", "maligno", "tumore" }, { "disturbi", "disturbo" }, { "disturbata", "disturbo" } , { "malattia", "" }, { "malattie", "" },
            { "neoformazione", "tumore" }, { "sindrome", "" }, { "tumefazione", "tumore" }, };
    /**
     * Pairs the digits 1 to 4 with lower-case roman numerals and folds "calculi", "calculosi" and
     * "calcosi" onto "calculo". The other rows pair short words such as "per", "della" and "l"
     * with an empty string.
     */
    private String[][] abbreviationMap =
        { { "1", "i" }, { "2", "ii" }, { "3", "iii" }, { "4", "iv" }, { "calculi", "calculo" }, { "calculosi", "calculo" }, { "calcosi", "calculo" },
            { "per", "" }, { "alla", "" }, { "di", "" }, { "sulla", "" }, { "del", "" }, { "dei", "" }, { "con", "" }, { "il", "" }, { "al", "" },
            { "sul", "" }, { "dal", "" }, { "della", "" }, { "nel", "" }, { "la", "" }, { "un", "" }, { "dell", "" }, { "l", "" }, { "degli", "" }, };
    /**
     * The four tables left empty start as zero-length arrays, not null, so their getters return an
     * empty array until a setter replaces them.
     */
    private String[][] instringMap = new String[][] {};
    private String[][] endMap = new String[][] {};
    private String[] exceptions = new String[] {};
    private String[][] endMapSpecial = new String[][] {};


    public ItDisorderAbbreviationMapping() {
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
