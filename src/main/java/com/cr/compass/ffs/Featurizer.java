/*
 * Maps chars to small integer codes through a fixed alphabet and back, and hands the creation of
 * pair and triple features to PairFeature and TripleFeature.
 */
package com.cr.compass.ffs;

/**
 * Turns chars into the 6-bit codes of the pair and triple features. Pair codes are stored in
 * the database, so the alphabet below must not change.
 */
final class Featurizer {

	/**
	 * The code of a char is its position here; upper case shares the lower-case code.
	 */
	private static final String ALPHABET = " abcdefghijklmnopqrstuvwxyz0123456789<>|/()-[]{}!";

	/**
	 * Shared code of every char not in the alphabet.
	 */
	private static final int OTHER = ALPHABET.length();

	private Featurizer() {
	}

	/**
	 * Returns the code 0..63 of a char.
	 */
	static int codeChar(char c) {
		// Only ASCII A-Z are lower-cased here, so an accented capital such as 'Ä' gets the OTHER
		// code; e.g. 'X' becomes 'x', code 24.
		if (c >= 'A' && c <= 'Z') c = (char) (c + 'a' - 'A');
		int code = ALPHABET.indexOf(c);
		// OTHER equals the alphabet length, 49, so codes 0 to 48 are real chars and no code above
		// 49 is ever produced.
		if (code < 0) code = OTHER;
		return code;
	}

	/**
	 * Returns the char of a code; the "other" code and unused codes give '?'.
	 */
	static char deCodeChar(int code) {
		// OTHER is not below the length, so decoding 49 gives '?' and the char that produced it
		// cannot be recovered.
		if (code >= 0 && code < ALPHABET.length()) return ALPHABET.charAt(code);
		return '?';
	}

	static PairFeature generateFeature(char c0, char c1) {
		return PairFeature.generateFeature(c0, c1);
	}

	static TripleFeature generateFeature(char c0, char c1, char c2) {
		return TripleFeature.generateFeature(c0, c1, c2);
	}
}
