/*
 * Sets up simplified-Chinese processing with the Latin encoder and the default token
 * post-processor. It builds a fresh abbreviation dictionary on each call and picks its word table
 * by database type.
 */
package com.cr.compass.ffs.languages.cn;

import com.cr.compass.ffs.AbbreviationDictionary;
import com.cr.compass.ffs.DefaultAbbreviationMapping;
import com.cr.compass.ffs.DefaultTokenHandlerImpl;
import com.cr.compass.ffs.DefaultTokenPostProcessor;
import com.cr.compass.ffs.FfsDbType;
import com.cr.compass.ffs.LanguageInfo;
import com.cr.compass.ffs.encoder.LatinEncoder;

public class ZhCNLanguageInfo extends LanguageInfo {

	public ZhCNLanguageInfo() {
		this.encoder = new LatinEncoder();
		this.tokenPostProcessor = new DefaultTokenPostProcessor();
	}
	@Override
	public AbbreviationDictionary getAbbreviationDictionary(final FfsDbType dbType) {
		AbbreviationDictionary abbrDictionary = null;
		// Only DISORDERS gets the zh-CN table; OCCUPATIONS and every other type fall back to the
		// same default mapping, so the middle branch yields the same dictionary as the else
		// branch.
		if (dbType == FfsDbType.DISORDERS) {
			abbrDictionary = new AbbreviationDictionary(this, new ZhCNDisorderAbbreviationMapping(), new DefaultTokenHandlerImpl());
		}
		else if (dbType == FfsDbType.OCCUPATIONS) {
			abbrDictionary = new AbbreviationDictionary(this, new DefaultAbbreviationMapping(), new DefaultTokenHandlerImpl());
		}
		else {
			abbrDictionary = new AbbreviationDictionary(this, new DefaultAbbreviationMapping(), new DefaultTokenHandlerImpl());
		}
		return abbrDictionary;			
	}
}
