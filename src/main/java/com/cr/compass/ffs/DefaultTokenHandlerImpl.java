package com.cr.compass.ffs;

/**
 * Default token handler that does no special handling of tokens.
 */
public class DefaultTokenHandlerImpl implements TokenHandler
{

	/*
	 * handleToken: returns null, no special handling of the token
	 */
	public String[] handleToken(String token)
	{
		// Returning null, not an empty array, is the signal for no special handling, so callers
		// must test for null.
		return null;

	}

}
