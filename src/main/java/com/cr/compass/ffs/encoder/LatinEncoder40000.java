/*
 * Index i spells char 40000 + i; the Hangul syllables start inside it at 44032.
 */
package com.cr.compass.ffs.encoder;

/**
 * Replacements of the chars 40000 to 44999.
 */
class LatinEncoder40000 {
	static final String[] codes = EncoderRules.codes(40000, 5000);
}
