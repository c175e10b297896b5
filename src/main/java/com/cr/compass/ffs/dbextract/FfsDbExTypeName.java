/*
 * A string value with an integer id and a key, filled from one looked-up row by
 * EntrySelectStatement.
 */
package com.cr.compass.ffs.dbextract;

public class FfsDbExTypeName extends FfsDbExTypeString {

    private int id;

    private String key = null;


    protected FfsDbExTypeName() {
    }


    protected FfsDbExTypeName(String value) {
        setValue(value);
    }


    protected int getId() {
        return id;
    }


    protected String getKey() {
        return key;
    }


    protected void setId(int id) {
        this.id = id;
    }


    protected void setKey(String key) {
        this.key = key;
    }


    @Override
    public String toString() {
        // Concatenates without separators. For example, id 5, key "K" and value "v" give "5Kv"; a
        // null key prints as "null".
        return getId() + getKey() + getValue();
    }

}
