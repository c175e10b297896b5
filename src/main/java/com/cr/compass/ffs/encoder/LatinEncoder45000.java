/*
 * Every char of this slice is a Hangul syllable, spelled as initial plus vowel plus final.
 */
package com.cr.compass.ffs.encoder;

/**
 * Replacements of the chars 45000 to 49999.
 */
class LatinEncoder45000 {
	static final String[] codes = EncoderRules.codes(45000, 5000);
}
