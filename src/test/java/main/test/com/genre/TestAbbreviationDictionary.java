/*
 * Checks how the German disorders abbreviation dictionary handles single tokens and strips word
 * endings. Each test builds its own dictionary from a new DeLanguageInfo, so no state is shared
 * between tests.
 */
package main.test.com.genre;

import com.cr.compass.ffs.AbbreviationDictionary;
import com.cr.compass.ffs.FfsDbType;
import com.cr.compass.ffs.languages.de.DeLanguageInfo;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestAbbreviationDictionary {

	@Before
	public void setUp() throws Exception {
	}

	@Test
	public void abbreviation() {
		AbbreviationDictionary abbreviationDictionary = new DeLanguageInfo().getAbbreviationDictionary(FfsDbType.DISORDERS);
 		// All six lookups run before any assertion, so a failing assertion stops the remaining
 		// checks but not the lookups.
 		String[] test = abbreviationDictionary.handleAbbreviation("mit");
		String[] test2 = abbreviationDictionary.handleAbbreviation("op");
		String[] test3 = abbreviationDictionary.handleAbbreviation("");
		String[] test4 = abbreviationDictionary.handleAbbreviation("/&");
		String[] test5 = abbreviationDictionary.handleAbbreviation("m");
		String[] test6 = abbreviationDictionary.handleAbbreviation("beider");
		// Three outcomes are told apart here: an empty array for mit and m, the one-element
		// expansion operat for op, and null for the empty string, the symbol pair and beider.
		// assertArrayEquals fails if null is compared with an empty array.
		Assert.assertArrayEquals(new String[0],test);

		String[] expected2= {"operat"};		
		Assert.assertArrayEquals(expected2,test2);
		
		Assert.assertArrayEquals(null,test3);

		Assert.assertArrayEquals(null,test4);
		
		Assert.assertArrayEquals(new String[0],test5);
		
		Assert.assertArrayEquals(null,test6);
	}

	@Test
	public void endNoSpecial() {
		// The false flag is passed through unchanged to handleEndNoSpecial.
		AbbreviationDictionary abbreviationDictionary = new DeLanguageInfo().getAbbreviationDictionary(FfsDbType.DISORDERS);
		// The plural ending goes; the special ending schmerz stays for the special abbreviation.
		Assert.assertEquals("rueckenschmerz", abbreviationDictionary.handleEndNoSpecial("rueckenschmerzen", false));
	}
}
