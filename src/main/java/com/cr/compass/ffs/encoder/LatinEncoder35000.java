/*
 * Index i spells char 35000 + i; every char in this slice is an ideograph read through the pinyin
 * rules.
 */
package com.cr.compass.ffs.encoder;

/**
 * Replacements of the chars 35000 to 39999.
 */
class LatinEncoder35000 {
	static final String[] codes = EncoderRules.codes(35000, 5000);
}
