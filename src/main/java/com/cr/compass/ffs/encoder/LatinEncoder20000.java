/*
 * Entry i spells char 20000 + i, computed once when the class initialises.
 */
package com.cr.compass.ffs.encoder;

/**
 * Replacements of the chars 20000 to 24999.
 */
class LatinEncoder20000 {
	static final String[] codes = EncoderRules.codes(20000, 5000);
}
