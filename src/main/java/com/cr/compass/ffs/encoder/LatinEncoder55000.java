/*
 * Index i spells char 55000 + i; the Hangul range ends inside it at 55203.
 */
package com.cr.compass.ffs.encoder;

/**
 * Replacements of the chars 55000 to 59999.
 */
class LatinEncoder55000 {
	static final String[] codes = EncoderRules.codes(55000, 5000);
}
