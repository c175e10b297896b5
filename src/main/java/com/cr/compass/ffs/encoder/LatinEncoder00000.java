/*
 * Its table is built once, at class initialisation, by EncoderRules.codes.
 */
package com.cr.compass.ffs.encoder;

/**
 * Replacements of the chars 0 to 4999.
 */
class LatinEncoder00000 {
	static final String[] codes = EncoderRules.codes(0, 5000);
}
