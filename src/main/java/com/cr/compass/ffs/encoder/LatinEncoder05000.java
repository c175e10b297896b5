/*
 * Indexed by char minus 5000; filled once at class initialisation.
 */
package com.cr.compass.ffs.encoder;

/**
 * Replacements of the chars 5000 to 9999.
 */
class LatinEncoder05000 {
	static final String[] codes = EncoderRules.codes(5000, 5000);
}
