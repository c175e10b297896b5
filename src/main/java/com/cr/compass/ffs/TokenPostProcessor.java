/*
 * A single-method hook, so a lambda can implement it.
 */
package com.cr.compass.ffs;

/**
 * Rewrites a token before words are compared, e.g. drops a plural ending.
 */
public interface TokenPostProcessor {

	String postProcess(String token);
}
