/*
 * Turns one token into matching parts by expanding slash notations into alternatives joined by
 * '|', then splitting every result at '/', '(', ')' and '-'. handleToken strips enclosing
 * brackets, requires exactly one slash, and builds a pair from a '/-' suffix form, a bracketed
 * slash ending or two plain words. Subclasses supply the suffix tables that decide which forms
 * pair up.
 */
package com.cr.compass.ffs;

import java.util.HashMap;
import java.util.StringTokenizer;

public abstract class PursuitTokenHandlerImpl implements TokenHandler {
	
	/**
	 * Removes only the first listed suffix the token ends with, and only when the token is longer
	 * than it: with suffix "en", "laufen" gives "lauf" but "en" stays "en".
	 */
	String cutOffSuffix( String token ) {
		String result;
		String[] suffixes;
		int len;
		
		suffixes = getCutoffSuffixStrings();
		len = token.length();
		result = token;
		for( String s : suffixes ) {
			if ( len > s.length() && token.endsWith( s ) ) {
				result = token.substring( 0, token.length() - s.length() );
				break;
			}
		}
		
		return result;
	}
	
	/*
	 *  Splits every token at the special characters and returns
	 *  all resulting parts in one array.
	 */
	private String[] fixSpecialCharacters( String[] tokens ) {
		final String delims = "/()-"; 
		// The first pass counts each token's parts to size the array and the second copies them in
		// order. Delimiters are dropped and runs of them yield no empty parts, so "a-(b)" gives
		// "a" and "b".
		StringTokenizer[] tokenizers = new StringTokenizer[ tokens.length ];  
		int resultCount = 0;
		for( int i = 0; i < tokens.length; i++ ) {
			String str = tokens[ i ];
			tokenizers[ i ] = new StringTokenizer( str, delims );
			resultCount += tokenizers[ i ].countTokens();
		}
		
		String[] results = new String[ resultCount ];
		int resIdx = 0;
		for( int i = 0; i < tokens.length; i++ ) {
			StringTokenizer toknz = tokenizers[ i ];
			int count = toknz.countTokens();
			for( int j = 0; j < count; j++ ) {
				String elt = (String) toknz.nextElement();
				results[ resIdx++ ] = elt;
			}
		}
		return results;
	}
		
	protected abstract String[] getCutoffSuffixStrings();
	protected abstract HashMap<String, String> getFemaleSuffixes();
	protected abstract String[][] getMaleFemSuffixes();
	
	public String[] handleToken( String token ) {
		String theToken = token;
		HashMap<String, String> femaleSuffixes = getFemaleSuffixes();
		String s1 = null;
		String s2 = null;
		String[] ret = null;
		boolean go = true;
		int slash = -1;
		int len = theToken.length();
		
		// 
		// We check here if token as a whole is inside bracket.
		// To simplify further processing we remove brackets.
		//
		if ( len > 0 ) {
			if ( theToken.charAt( 0 ) == '(' ) {
				theToken = theToken.substring( 1 );
				len = theToken.length();
			}
			// The closing bracket goes only when no opening one remains, so "(abc)" becomes "abc"
			// but "ab(c)" keeps its brackets.
			if ( len > 0 && theToken.indexOf( '(' ) < 0 && theToken.charAt( len - 1 ) == ')' ) {
				theToken = theToken.substring( 0, len - 1 );
				len = theToken.length();
			}
		}
		int offset = 0;
		// A second slash clears go, so tokens with several slashes are only split, never paired.
		while( ( offset = theToken.indexOf( '/', offset ) ) >= 0 ) {
			if ( slash >= 0 ) {
				go = false;
				break;
			}
			slash = offset;
			offset++;
		}
		if ( go ) {
			// Without a usable slash no pair is formed; "Lehrer(in)" shrinks to "Lehrer" only if
			// "in" is a key of the suffix map.
			if ( slash <= 0 || slash == len ) {
				int pos1, pos2;
				go = false;
				pos1 = theToken.indexOf( '(' );
				pos2 = theToken.indexOf( ')' );
				// a word followed by a female suffix in brackets: drop the bracket part
				if ( pos2 == len - 1 && pos1 > 0 && femaleSuffixes.containsKey( theToken.substring( pos1 + 1, pos2 ) ) ) {
					theToken = theToken.substring( 0, pos1 );
					len = theToken.length();
				}
			}
		}
		if ( go && len > slash + 1 ) {
			if ( theToken.charAt( slash + 1 ) == '-' ) {
				if ( theToken.charAt( len - 1 ) == ')' ) {
					theToken = theToken.substring( 0, len - 1 );
					len = theToken.length();
				}
				if ( theToken.charAt( 0 ) == '(' ) {
					theToken = theToken.substring( 1, len - 1 );
					len = theToken.length();
				}
				int idx = theToken.indexOf( '/' );
				s1 = theToken.substring( 0, idx );
				s2 = theToken.substring( idx + 2 );
				String[][] maleFemSuffixes = getMaleFemSuffixes();
				boolean fixed = false;
				// Example "Kaufmann/-frau" with pair {"mann","frau"}: s2 "frau" leaves str "", s1
				// ends with "mann", so the stem "Kauf" is prefixed and the result is
				// "Kaufmann|Kauffrau".
				for( String[] suffixPair : maleFemSuffixes ) {
					String femaleSuffix = suffixPair[ 1 ];
					if ( s2.endsWith( femaleSuffix ) ) {
						String str = s2.substring( 0, s2.length() - femaleSuffix.length() );
						String maleSuffix = suffixPair[ 0 ];
						int s1Len = s1.length();
						if ( s1.endsWith( str + maleSuffix ) ) {
							String stem = s1.substring( 0, s1Len - ( str.length() + maleSuffix.length() ) );
							s2 = stem + s2;
							fixed = true;
							break;
						}
					}
				}
				
				// When no pair matches, no pair is formed and the token is only split.
				if ( !fixed ) {
					go = false;
				}
			}
			else if ( theToken.charAt( len - 1 ) == ')' ) {
				// Text before the last '(' is shared by both sides: "Bau(herr/frau)" gives
				// "Bauherr|Baufrau". A '(' after the slash forms no pair.
				int idx1 = theToken.lastIndexOf( '(' );
				if ( idx1 >= 0 && idx1 <= slash ) {
					s1 = theToken.substring( 0, idx1 ) + theToken.substring( idx1 + 1, slash );
					s2 = theToken.substring( 0, idx1 ) + theToken.substring( slash + 1, len - 1 );
				}
				else {
					go = false;
				}
			}
			else {
				// two words...like Mother/Father
				s1 = theToken.substring( 0, slash );
				String str = theToken.substring( slash + 1 );
				// With a suffix key after the slash, only the last split piece of the first part
				// gets the suffix: "Lehrer/in" gives "Lehrer|Lehrerin".
				if ( femaleSuffixes.containsKey( str ) ) {
					String[] arr = new String[ 1 ];
					arr[ 0 ] = s1;
					arr = fixSpecialCharacters( arr );
					int idx = arr.length - 1;
					s1 = arr[ idx ];
					arr[ idx ] = s1 + "|" + s1 + theToken.substring( slash + 1 );
					go = false;
					ret = arr;
				}
				else {
					s2 = str;
				}
			}
			if ( go ) {
				ret = new String[ 1 ];
				ret[ 0 ] = s1 + "|" + s2;
			}
		}
		if ( ret == null ) {
			ret = new String[ 1 ];
			ret[ 0 ] = theToken;
		}
		
		// '|' is no delimiter here, so alternatives survive while leftover slashes, brackets and
		// hyphens split tokens.
		ret = fixSpecialCharacters( ret );
		return ret;
	}
}
