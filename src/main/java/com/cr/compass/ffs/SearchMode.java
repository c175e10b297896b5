package com.cr.compass.ffs;

/**
 * Marks a class that runs searches in one of the search modes: 1 is a normal search that stops
 * at the first hit of quality 1000, 2 searches duplicates (only quality 1000 counts), 3 matches
 * the records of a file.
 */
public interface SearchMode {
}
