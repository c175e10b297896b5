/*
 * Checks SameWordsTest.isIdentical on German occupation token lists, where one token may hold
 * alternatives joined by a bar. Each test builds the tester from the occupations abbreviation
 * dictionary and the token post-processor of the same DeLanguageInfo.
 */
package main.test.com.genre;

import com.cr.compass.ffs.FfsDbType;
import com.cr.compass.ffs.LanguageInfo;
import com.cr.compass.ffs.SameWordsTest;
import com.cr.compass.ffs.languages.de.DeLanguageInfo;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestSameWords {

	@Before
	public void setUp() throws Exception {
	}

	@Test
	public void compareCandidates() {
		{
		LanguageInfo languageInfo = new DeLanguageInfo();
		// The lists share no word and differ in length, and are expected not to count as
		// identical.
		Assert.assertTrue(!new SameWordsTest(languageInfo.getAbbreviationDictionary(FfsDbType.OCCUPATIONS),languageInfo.getTokenPostProcessor()).isIdentical(new String[] {"sap|r3", "entwickler|entwicklerin" }, new String[] { "chefsteward" }));
		
	}
	}
	@Test
	public void compareCandidates2() {
		{
		LanguageInfo languageInfo = new DeLanguageInfo();
		// Expected identical: sap|r3 appears in both lists, and entwickler equals one alternative
		// of entwickler|entwicklerin, so the second list's single alternative is enough.
		Assert.assertTrue(new SameWordsTest(languageInfo.getAbbreviationDictionary(FfsDbType.OCCUPATIONS),languageInfo.getTokenPostProcessor()).isIdentical(new String[] {"sap|r3", "entwickler|entwicklerin" }, new String[] { "sap|r3", "entwickler" }));
		}
	}

	@Test
	public void compareCandidatesAfterPartialMatch() {
		LanguageInfo languageInfo = new DeLanguageInfo();
		// The first alternative, meister, matches only part of hausmeister; the second is identical.
		Assert.assertTrue(new SameWordsTest(languageInfo.getAbbreviationDictionary(FfsDbType.OCCUPATIONS),languageInfo.getTokenPostProcessor()).isIdentical(new String[] { "koch", "hausmeister" }, new String[] { "koch", "meister|hausmeister" }));
	}

}
