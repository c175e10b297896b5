/*
 * Supplies the Russian language settings. The constructor sets the inherited encoder and token
 * post-processor fields. getAbbreviationDictionary creates a new AbbreviationDictionary on each
 * call, picking the Russian disorder mapping for DISORDERS, the Russian occupation mapping for
 * OCCUPATIONS and the default mapping otherwise.
 */
package com.cr.compass.ffs.languages.ru;

import com.cr.compass.ffs.AbbreviationDictionary;
import com.cr.compass.ffs.DefaultAbbreviationMapping;
import com.cr.compass.ffs.DefaultTokenHandlerImpl;
import com.cr.compass.ffs.DefaultTokenPostProcessor;
import com.cr.compass.ffs.FfsDbType;
import com.cr.compass.ffs.LanguageInfo;
import com.cr.compass.ffs.encoder.LatinEncoder;

/**
 * Info for the Russian Language.
 *
 */
public class RuLanguageInfo extends LanguageInfo {

	public RuLanguageInfo() {
		encoder = new LatinEncoder();
		tokenPostProcessor = new DefaultTokenPostProcessor();
	}

	/**
	 * @see com.cr.compass.ffs.LanguageInfo#getAbbreviationDictionary(FfsDbType dbType)
	 */
	public AbbreviationDictionary getAbbreviationDictionary(
			FfsDbType dbType) {
		AbbreviationDictionary abbreviationDictionary = null;
		// Uses == on references, so a null dbType reaches the else branch.
		if (dbType == FfsDbType.DISORDERS) {
			abbreviationDictionary =
				new AbbreviationDictionary(this, new RuDisorderAbbreviationMapping(),
						new DefaultTokenHandlerImpl());
		} else if (dbType == FfsDbType.OCCUPATIONS){
			// The Russian occupation mapping's tables are all empty.
			abbreviationDictionary =
				new AbbreviationDictionary(this, new RuOccupationAbbreviationMapping(),
						new DefaultTokenHandlerImpl());
		} else {
			abbreviationDictionary =
				new AbbreviationDictionary(this, new DefaultAbbreviationMapping(),
						new DefaultTokenHandlerImpl());
		}

		// Nothing is cached, so callers that need one shared dictionary must keep the returned
		// instance.
		return abbreviationDictionary;
	}
}
