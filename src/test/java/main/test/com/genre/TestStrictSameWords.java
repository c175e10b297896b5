/*
 * Checks that StrictSameWordsTest, built from the Italian occupations dictionary and token
 * post-processor, rejects nearly equal token lists.
 */
package main.test.com.genre;

import com.cr.compass.ffs.FfsDbType;
import com.cr.compass.ffs.LanguageInfo;
import com.cr.compass.ffs.StrictSameWordsTest;
import com.cr.compass.ffs.languages.it.ItLanguageInfo;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestStrictSameWords {

	@Before
	public void setUp() throws Exception {
	}

	@Test
	public void compareCandidates() {
		{
		LanguageInfo languageInfo = new ItLanguageInfo();
		// The lists agree in their first four tokens and differ only in the last one, notai
		// against a repeated commercio, and must not count as identical.
		Assert.assertTrue(!new StrictSameWordsTest(languageInfo.getAbbreviationDictionary(FfsDbType.OCCUPATIONS),languageInfo.getTokenPostProcessor()).isIdentical(new String[] {"impiegato|impiegata", "commercio", "profilo", "b", "notai" }, new String[] { "impiegato|impiegata", "commercio", "profilo", "b", "commercio" }));
		
	}
	}

}
