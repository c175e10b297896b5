/*
 * Index i spells char 60000 + i, built once by EncoderRules.codes.
 */
package com.cr.compass.ffs.encoder;

/**
 * Replacements of the chars 60000 to 64999.
 */
class LatinEncoder60000 {
	static final String[] codes = EncoderRules.codes(60000, 5000);
}
