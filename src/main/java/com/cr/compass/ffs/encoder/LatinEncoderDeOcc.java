/*
 * Intercepts four punctuation chars before the base mapping and returns them unchanged instead of
 * a word break.
 */
package com.cr.compass.ffs.encoder;

/**
 * LatinEncoder for occupations and pursuits: keeps '/', '(', ')' and '-' inside words, so the
 * occupation and pursuit token handlers can build male and female forms such as "lehrer/in".
 */
public class LatinEncoderDeOcc extends LatinEncoder {

	public LatinEncoderDeOcc() {
	}

	public String encode(char c) {
		// Thus "Lehrer/in" encodes to "lehrer/in" rather than two words.
		if ("/()-".indexOf(c) >= 0) return String.valueOf(c);
		return super.encode(c);
	}
}
