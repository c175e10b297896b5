/*
 * Holds the spelling of char 30000 + i at index i, computed once by EncoderRules.
 */
package com.cr.compass.ffs.encoder;

/**
 * Replacements of the chars 30000 to 34999.
 */
class LatinEncoder30000 {
	static final String[] codes = EncoderRules.codes(30000, 5000);
}
