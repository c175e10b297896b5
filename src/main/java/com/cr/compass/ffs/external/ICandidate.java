/*
 * Exposes only getters, so a caller cannot change a hit's entry, hit count or quality through this
 * type.
 */
package com.cr.compass.ffs.external;

/**
 * One hit of a search: the entry and its quality.
 */
public interface ICandidate {

	IFfsData getData();

	/** @return the number of features the entry shares with the search term */
	int getHits();

	/** @return the quality, 0 to 1000 */
	int getQuality();
}
