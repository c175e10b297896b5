/*
 * Decides whether two token sequences spell the same words while tolerating a few extra or missing
 * characters. isIdentical joins each token array into one string and rejects pairs whose length
 * difference exceeds the limits in FfsControl. It then hands the joined strings to
 * compareInternal, which compares case-insensitive character counts regardless of order. How many
 * unbalanced characters are allowed depends on which side is longer, and equal lengths tolerate
 * none.
 */
package com.cr.compass.ffs;

import java.util.HashMap;
import java.util.Map;

public class TolerantSameWordsTest extends IdentyTest {
	
	private AbbreviationDictionary abbreviations;
	private TokenPostProcessor tokenPostProcessor;
	
	/**
	 * Static, so all instances share it; each constructor call sets it again before it appears in
	 * log lines.
	 */
	private static String name;
	
	public TolerantSameWordsTest(AbbreviationDictionary abbreviationDictionary, TokenPostProcessor tokenPostProcessor) {
		super();
		this.setAbbreviations(abbreviationDictionary);
		this.setTokenPostProcessor(tokenPostProcessor);
		
		name = "lazySameWords";
	}	

	/**
	 * Overridable hook: exact, case-sensitive equality of two tokens.
	 */
	protected boolean comparePredicate(String searchToken, String candToken) {
		return candToken.equals(searchToken);
	}

	/**
	 * Overridable hook that returns the token unchanged.
	 */
	protected String replace(String token) {
		return token;
	}

	@Override
	public
	boolean isIdentical(String[] searchToken, String[] candToken) {
		FfsLog.log(10,"Start " + name);
		
		FfsLog.log(10,"First token (Search):" + searchToken.toString()); 
		FfsLog.log(10,"Second token (Cand):" + candToken.toString()); 
		
		String searchTokenConcat = "";
		for(String token : searchToken)
		{
			searchTokenConcat = searchTokenConcat.concat(token);
		}
		
		String candTokenConcat = "";
		for(String token : candToken)
		{
			candTokenConcat = candTokenConcat.concat(token);
		}
			
		// Positive when the search text is longer, meaning characters are missing from the
		// candidate, and negative when the candidate is longer. Example: "abcd" against "abc"
		// gives 1, which is checked against ALLOWED_MISSING_CHARS.
		int orgLength = searchTokenConcat.length() - candTokenConcat.length();
		if (orgLength != 0)
		{
			if (orgLength < 0)
			{
				if ((orgLength * -1) > FfsControl.ALLOWED_ADDITIONAL_CHARS)
				{
					FfsLog.log(10, name + " failed");
					return false;
				}
			}
			else if ((orgLength > 0))
			{
				if (orgLength > FfsControl.ALLOWED_MISSING_CHARS)
				{
					FfsLog.log(10, name + " failed");
					return false;
				}
			}
		}
		if(!compareInternal(searchTokenConcat, candTokenConcat))
		{
			FfsLog.log(10, name + " failed");
			return false;
		}
		FfsLog.log(10,name + " successfull");
		return true;	
	}
	
	/**
	 * Builds a per-character balance in which search characters count up and candidate characters
	 * count down. Any character that reaches zero is dropped, so the map ends up holding only the
	 * distinct characters that differ. Order is ignored, so "abc" and "cba" match.
	 */
	public boolean compareInternal(String searchToken, String candToken)
	{
		Map<Character, Integer> charsMap = new HashMap<Character, Integer>();
		String searchLoweredCase =  searchToken.toLowerCase();
		int searchTokenLength =  searchLoweredCase.length();
		//Count the characters of the search token
	
		char searchChar;
		for(int i = 0; i < searchTokenLength; i++) 
		{
			searchChar = searchLoweredCase.charAt(i);
			
			//Fill charsMap
			if(charsMap.get(searchChar) == null)
			{
				charsMap.put(searchChar, 1);
			}
			else 
			{
				charsMap.put(searchChar, charsMap.get(searchChar)+1);
			}
		}
		
		String candLoweredCase =  candToken.toLowerCase();
		int candTokenlength =  candLoweredCase.length();
		//Subtract the characters of the candidate token, dropping balanced ones
		
		char candChar;
		
		for(int i = 0; i < candTokenlength; i++) 
		{
			candChar = candLoweredCase.charAt(i);
			//Fill charsMap
			if(charsMap.get(candChar) == null)
			{
				// A character missing from the search token is counted negative, so a second copy
				// does not balance it.
				charsMap.put(candChar, -1);
			}
			else 
			{
				charsMap.put(candChar, charsMap.get(candChar)-1);
			}
			
			// Removal only happens here, so a search character the candidate never touches stays
			// in the map with a positive count.
			if(charsMap.get(candChar) == 0)
			{
				charsMap.remove(candChar);
			}
		}
		
		//Check how many characters are added or removed
		if(charsMap.isEmpty())
		{
			return true;
		}
		else
		{
			// The limit counts distinct unbalanced characters, not their total. Example: search
			// "abc" and candidate "abd" leave {c:1, d:-1}; the lengths are equal, so neither
			// branch runs and the result is false.
			int orgLength = searchTokenLength - candTokenlength;
			if(orgLength < 0)
			{
				if(charsMap.size() <= FfsControl.ALLOWED_ADDITIONAL_CHARS)
				{
					return true;
				}
			}
			else if (orgLength > 0)
			{
				if(charsMap.size() <= FfsControl.ALLOWED_MISSING_CHARS)
				{
					return true;
				}
			}
			
		}
	
		return false;
	}
		
	
	public void setAbbreviations(AbbreviationDictionary abbreviations) {
		this.abbreviations = abbreviations;
	}

	public AbbreviationDictionary getAbbreviations() {
		return abbreviations;
	}
	
	public void setTokenPostProcessor(TokenPostProcessor tokenPostProcessor) {
		this.tokenPostProcessor = tokenPostProcessor;
	}

	public TokenPostProcessor getTokenPostProcessor() {
		return tokenPostProcessor;
	}
}
