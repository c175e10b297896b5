/*
 * 536 entries end exactly at char 65535, the last char value, so the fourteen blocks cover every
 * char.
 */
package com.cr.compass.ffs.encoder;

/**
 * Replacements of the chars 65000 to 65535.
 */
class LatinEncoder65000 {
	static final String[] codes = EncoderRules.codes(65000, 536);
}
