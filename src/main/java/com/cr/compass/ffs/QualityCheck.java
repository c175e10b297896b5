package com.cr.compass.ffs;

/**
 * Rates how alike a candidate is to the search term.
 */
interface QualityCheck {

	/** @return the quality of the candidate, 0 to 1000 */
	float checkQuality(TripleFeature[] source, TripleFeature[] cand);
}
