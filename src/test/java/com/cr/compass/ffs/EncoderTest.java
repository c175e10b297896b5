/*
 * Checks the encoder chain end to end on one sample per script, plus the featurizer's case folding
 * and its code round trip.
 */
package com.cr.compass.ffs;

import com.cr.compass.ffs.encoder.FfsEncoder;
import com.cr.compass.ffs.encoder.LatinEncoder;
import com.cr.compass.ffs.encoder.LatinEncoderDeOcc;

import org.junit.Assert;
import org.junit.Test;

public class EncoderTest {

	/**
	 * Encodes char by char and joins the results, as Preprocessor.normalize does.
	 */
	private static String encode(FfsEncoder encoder, String text) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			// Each result is appended as it is, so a break char adds its blank to the joined
			// string.
			result.append(encoder.encode(text.charAt(i)));
		}
		return result.toString();
	}

	@Test
	public void encodeAndFeaturize() {
		FfsEncoder encoder = new LatinEncoder();
		// each result is a key of the language's disorder dictionary
		Assert.assertEquals("boesartig", encode(encoder, "Bösartig"));
		Assert.assertEquals("zlosliwy", encode(encoder, "Złośliwy"));
		Assert.assertEquals("xrtn", encode(encoder, "סרטן"));
		Assert.assertEquals("zhong3liu2", encode(encoder, "肿瘤"));
		Assert.assertEquals("agseong", encode(encoder, "악성"));
		// Punctuation must come back as a single blank, the word-break form, never null.
		Assert.assertEquals(" ", encoder.encode(','));

		Assert.assertEquals("lehrer/in", encode(new LatinEncoderDeOcc(), "Lehrer/in"));

		// assertSame: the pair feature for 'A','b' must be the very object made for 'a','b'.
		Assert.assertSame(Featurizer.generateFeature('a', 'b'), Featurizer.generateFeature('A', 'b'));
		Assert.assertEquals('x', Featurizer.deCodeChar(Featurizer.codeChar('X')));
	}
}
