/*
 * Sets up German processing with a Latin encoder and the default post-processor. On each call it
 * builds a new abbreviation dictionary whose mapping, token handler and encoder are chosen by
 * database type.
 */
package com.cr.compass.ffs.languages.de;

import com.cr.compass.ffs.AbbreviationDictionary;
import com.cr.compass.ffs.DefaultAbbreviationMapping;
import com.cr.compass.ffs.DefaultTokenHandlerImpl;
import com.cr.compass.ffs.DefaultTokenPostProcessor;
import com.cr.compass.ffs.FfsDbType;
import com.cr.compass.ffs.LanguageInfo;
import com.cr.compass.ffs.SameWordsTest;
import com.cr.compass.ffs.encoder.LatinEncoder;
import com.cr.compass.ffs.encoder.LatinEncoderDeOcc;

public class DeLanguageInfo extends LanguageInfo {

	public DeLanguageInfo() {
		this.encoder = new LatinEncoder();
		this.tokenPostProcessor = new DefaultTokenPostProcessor();
	}

	@Override
	public AbbreviationDictionary getAbbreviationDictionary(final FfsDbType dbType) {
		AbbreviationDictionary abbrDictionary = null;
		if (dbType == FfsDbType.DISORDERS) {
			abbrDictionary = new AbbreviationDictionary(this, new DeDisorderAbbreviationMapping(), new DefaultTokenHandlerImpl());
			// Word splitting for uniqueness tests is switched on for disorders only.
			abbrDictionary.setAllowUniqTestWordSplits(true);
		}
		else if (dbType == FfsDbType.OCCUPATIONS) {
			abbrDictionary = new AbbreviationDictionary(this, new DeOccupationAbbreviationMapping(), new DeOccupationTokenHandlerImpl());
			// Occupations and pursuits replace the language's Latin encoder with the
			// occupation-specific one, on the dictionary alone.
			abbrDictionary.setEncoder(new LatinEncoderDeOcc());
		}
		else if (dbType == FfsDbType.PURSUITS) {
			abbrDictionary = new AbbreviationDictionary(this, new DePursuitAbbreviationMapping(), new DePursuitTokenHandlerImpl());
			abbrDictionary.setEncoder(new LatinEncoderDeOcc());
		}
		else {
			abbrDictionary = new AbbreviationDictionary(this, new DefaultAbbreviationMapping(), new DefaultTokenHandlerImpl());
		}
		// This is set after the branches, so every dictionary returned, including the default one,
		// uses the same-words test as its identity match.
		abbrDictionary.setIdentityMatchId(SameWordsTest.name);
		return abbrDictionary;			
	}
}
