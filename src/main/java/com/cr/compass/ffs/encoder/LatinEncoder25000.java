/*
 * A 5000-entry slice, entry i for char 25000 + i, built on first use.
 */
package com.cr.compass.ffs.encoder;

/**
 * Replacements of the chars 25000 to 29999.
 */
class LatinEncoder25000 {
	static final String[] codes = EncoderRules.codes(25000, 5000);
}
