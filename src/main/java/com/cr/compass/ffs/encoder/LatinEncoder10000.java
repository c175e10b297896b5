/*
 * Entry i holds the spelling of char 10000 + i, or null for a break.
 */
package com.cr.compass.ffs.encoder;

/**
 * Replacements of the chars 10000 to 14999.
 */
class LatinEncoder10000 {
	static final String[] codes = EncoderRules.codes(10000, 5000);
}
