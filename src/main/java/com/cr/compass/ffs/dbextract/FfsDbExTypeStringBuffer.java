/*
 * Accumulates a string value by appending to a StringBuilder; getValue and toString both return
 * the contents so far.
 */
package com.cr.compass.ffs.dbextract;

public abstract class FfsDbExTypeStringBuffer extends FfsDbExTypeString {

    private StringBuilder value = new StringBuilder();


    protected FfsDbExTypeStringBuffer() {
    }


    /**
     * Per StringBuilder.append, a null argument appends the text "null".
     */
    protected FfsDbExTypeStringBuffer(String value) {
        append(value);
    }


    protected void append(String value) {
        this.value.append(value);
    }


    @Override
    protected String getValue() {
        return value.toString();
    }


    @Override
    public String toString() {
        return value.toString();
    }
}
