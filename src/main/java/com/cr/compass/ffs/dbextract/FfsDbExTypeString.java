/*
 * Holds one string behind protected accessors, so only subclasses and same-package code can read
 * or change it.
 */
package com.cr.compass.ffs.dbextract;

/**
 * A text value read from the database.
 */
public abstract class FfsDbExTypeString extends FfsDbExType {

    private String value;


    protected String getValue() {
        return value;
    }


    protected void setValue(String value) {
        this.value = value;
    }

}
