/*
 * Index i spells char 50000 + i, all Hangul syllables, filled once at initialisation.
 */
package com.cr.compass.ffs.encoder;

/**
 * Replacements of the chars 50000 to 54999.
 */
class LatinEncoder50000 {
	static final String[] codes = EncoderRules.codes(50000, 5000);
}
