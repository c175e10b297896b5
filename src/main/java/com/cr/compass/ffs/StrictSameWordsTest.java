/*
 * Identity test that compares tokens by exact equality and leaves words unreplaced, reporting the
 * id strictSameWords; it overrides the comparison and replacement hooks of SameWordsTest.
 */
package com.cr.compass.ffs;

/**
 * implements compare method of interface IdentyTest in:
 * StrictSameWordsTest
 */
public class StrictSameWordsTest extends SameWordsTest {
	public static String name;

	public StrictSameWordsTest(
		AbbreviationDictionary abbreviations,
		TokenPostProcessor tokenPostProcessor) {

		super(abbreviations, tokenPostProcessor);
		// name is static, so every construction rewrites the shared value.
		this.name = "strictSameWords";
	}


	@Override
	protected boolean comparePredicate(String token1, String token2) {
		return token2.equals(token1);
	}

	@Override
	public String getId() {
		return name;
	}

	@Override
	protected String replace(String word) {
		return word;
	}
		
}
