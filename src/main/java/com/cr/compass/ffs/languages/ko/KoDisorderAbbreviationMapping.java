/*
 * Supplies the disorder-search tables for this language: abbreviationMap has one row,
 * endMapSpecial holds most of the data, and the other tables are empty. The getters and setters
 * expose each array to DictionaryMapping code by reference, without copying.
 */
package com.cr.compass.ffs.languages.ko;

import com.cr.compass.ffs.DictionaryMapping;

public class KoDisorderAbbreviationMapping extends DictionaryMapping {
    /**
     * The single row pairs its key with "" as its only value.
     */
    private String[][] abbreviationMap = {
            {"geu",""}
    };
    private String[][] instringMap = {
    };
    private String[][] endMap = {
    };
    private String[] exceptions = new String[0];
    private String[][] abbreviationMapSpecial = {
    };
    /**
     * Each row has three or four elements, and the second element is always "". Rows with the same
     * trailing values form groups: several rows end in "jongyang", and four of them also list
     * "agyi" before it. Code that reads these rows must handle both lengths.
     */
    private String[][] endMapSpecial={
            //질환
            {"jeunghugun","",""},{"jeunghu","",""},{"byeong","",""},{"jilbyeong","",""},{"jangae","",""},{"jilhwan","",""},
            //암
            {"am","","agyi","jongyang"},{"amjong","","agyi","jongyang"},{"agseong","","agyi","jongyang"},{"seongjang","","jongyang"},{"jeungsig","","jongyang"},
            {"sinsaengmul","","jongyang"},{"jongcang","","jongyang"},{"oegwa","","susul"},{"ecg","","simjeondo"},{"jonggi","","jongyang"}
    };
    /**
     * Returns the stored array itself, so edits to the result change this mapping.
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
     * Replaces the array reference without validation or copying.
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
