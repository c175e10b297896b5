package com.cr.compass.ffs;

import java.util.Comparator;

/**
 * Orders the rows of an abbreviation table.
 */
public abstract class DictionaryComparator implements Comparator<String[]> {
}
