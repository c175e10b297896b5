/*
 * Takes a single char, so each char is encoded without regard to its neighbours.
 */
package com.cr.compass.ffs.encoder;

/**
 * Turns one char into its search spelling. The result is never null; a result ending in a
 * blank is a word break.
 */
public interface FfsEncoder {
	String encode(char c);
}
