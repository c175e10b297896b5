/*
 * Entry i spells char 15000 + i; the table is filled on first use.
 */
package com.cr.compass.ffs.encoder;

/**
 * Replacements of the chars 15000 to 19999.
 */
class LatinEncoder15000 {
	static final String[] codes = EncoderRules.codes(15000, 5000);
}
