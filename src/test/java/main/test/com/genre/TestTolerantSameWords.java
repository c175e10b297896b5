/*
 * Checks TolerantSameWordsTest.isIdentical with the German occupations abbreviation dictionary
 * while the static FfsControl.ALLOWED_ADDITIONAL_CHARS is set to 2.
 */
package main.test.com.genre;

import com.cr.compass.ffs.FfsControl;
import com.cr.compass.ffs.FfsDbType;
import com.cr.compass.ffs.LanguageInfo;
import com.cr.compass.ffs.TolerantSameWordsTest;
import com.cr.compass.ffs.languages.de.DeLanguageInfo;

import org.junit.Assert;
import org.junit.Test;

public class TestTolerantSameWords {

	@Test
	public void compareCandidates() {
		LanguageInfo languageInfo = new DeLanguageInfo();
		TolerantSameWordsTest test = new TolerantSameWordsTest(languageInfo.getAbbreviationDictionary(FfsDbType.OCCUPATIONS),
				languageInfo.getTokenPostProcessor());
		// The limit is a mutable static shared by all code in the JVM. It is saved here and
		// restored in finally, so other tests get the old value back even if an assertion fails.
		int allowed = FfsControl.ALLOWED_ADDITIONAL_CHARS;
		FfsControl.ALLOWED_ADDITIONAL_CHARS = 2;
		try {
			// two more characters, e and i
			Assert.assertTrue(test.isIdentical(new String[] { "meier" }, new String[] { "meierei" }));
			// two more characters, but three unbalanced: y, e and the two copies of i
			Assert.assertFalse(test.isIdentical(new String[] { "meyer" }, new String[] { "meierei" }));
		} finally {
			FfsControl.ALLOWED_ADDITIONAL_CHARS = allowed;
		}
	}
}
