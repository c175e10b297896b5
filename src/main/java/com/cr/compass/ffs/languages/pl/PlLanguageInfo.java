/*
 * Supplies the Polish language settings. The constructor fills the inherited encoder and token
 * post-processor fields. getAbbreviationDictionary builds a fresh AbbreviationDictionary on each
 * call, choosing the Polish disorder mapping for DISORDERS and the default mapping for every other
 * database type, always with the default token handler.
 */
package com.cr.compass.ffs.languages.pl;

import com.cr.compass.ffs.AbbreviationDictionary;
import com.cr.compass.ffs.DefaultAbbreviationMapping;
import com.cr.compass.ffs.DefaultTokenHandlerImpl;
import com.cr.compass.ffs.DefaultTokenPostProcessor;
import com.cr.compass.ffs.FfsDbType;
import com.cr.compass.ffs.LanguageInfo;
import com.cr.compass.ffs.encoder.LatinEncoder;

/**
 * Contains the info for the Polish language, especially
 * the abbreviation map for disorders
 *
 */

public class PlLanguageInfo extends LanguageInfo {

	/**
	 * Both fields are set here so that every instance carries its encoder and post-processor
	 * before any dictionary is requested.
	 */
	public PlLanguageInfo() {
		encoder = new LatinEncoder();
		tokenPostProcessor = new DefaultTokenPostProcessor();
	}

	/**
	 * @see com.cr.compass.ffs.LanguageInfo#getAbbreviationDictionary(FfsDbType dbType)
	 */
	public AbbreviationDictionary getAbbreviationDictionary(
			FfsDbType dbType) {
		// The if/else chain covers every case, so this null is always replaced before the return.
		AbbreviationDictionary abbreviationDictionary = null;
		// Compares references with ==, so a null dbType falls through to the final else branch.
		if (dbType == FfsDbType.DISORDERS) {
			abbreviationDictionary =
				new AbbreviationDictionary(this, new PlDisorderAbbreviationMapping(),
						new DefaultTokenHandlerImpl());
		} else if (dbType == FfsDbType.OCCUPATIONS){
			// OCCUPATIONS gets the same default mapping as the fallback branch.
			abbreviationDictionary =
				new AbbreviationDictionary(this, new DefaultAbbreviationMapping(),
						new DefaultTokenHandlerImpl());
		} else {
			abbreviationDictionary =
				new AbbreviationDictionary(this, new DefaultAbbreviationMapping(),
						new DefaultTokenHandlerImpl());
		}

		return abbreviationDictionary;
	}
}
