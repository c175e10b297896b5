package com.cr.compass.ffs.dbextract;

/**
 * Base class of the values read from the database.
 */
public abstract class FfsDbExType {
}
