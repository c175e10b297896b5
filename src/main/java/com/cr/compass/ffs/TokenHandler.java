package com.cr.compass.ffs;

/**
 * Splits or rewrites one encoded token, e.g. "lehrer/in" into "lehrer|lehrerin".
 */
public interface TokenHandler {

	/** @return the tokens to use in its place, or null for no special handling */
	String[] handleToken(String token);
}
