/*
 * Splits one token into words and, where it spells a male and a female occupation form, joins the
 * two as "male|female". handleToken strips outer brackets and checks for exactly one slash. It
 * then builds the pair from a "/-ending" form, a bracketed "stem(male/female)" form or a plain
 * "a/b" form, and splits the result with fixSpecialCharacters. Subclasses supply the language
 * data: cut-off suffixes, a female-suffix lookup and rows of matching male and female endings.
 */
package com.cr.compass.ffs;

import java.util.HashMap;
import java.util.StringTokenizer;

public abstract class OccupationTokenHandlerImpl implements TokenHandler {
	
	/**
	 * Removes the first suffix, in array order, that ends the token and is strictly shorter than
	 * it, so a token equal to a suffix is kept whole.
	 */
	String cutOffSuffix(String t) {
		String result = t;
		String[] suffixes = getCutoffSuffixStrings();
		final int THE_IN_LENGTH = t.length();
		
		for (String suffix : suffixes) {
			if (THE_IN_LENGTH > suffix.length() && t.endsWith(suffix)) {
				result = t.substring(0, t.length()-suffix.length());
				break;
			}
		}
		
		return result;
	}
	 
	/**
	 * Splits every input string on '/', '(', ')' and '-' and joins all the pieces in order, so
	 * "a(b)-c" gives a, b, c and empty pieces vanish. The '|' pair joiner is not a delimiter and
	 * survives.
	 */
	private String[] fixSpecialCharacters(String[] input) {
		final String DELIMITER_SLASH = "/()-";
	
		StringTokenizer[] tok = new StringTokenizer[input.length];
		int tokenCount = 0;
	
		for (int i=0; i<input.length; i++) {
			String str = input[i];
			tok[i] = new StringTokenizer(str, DELIMITER_SLASH);
			tokenCount += tok[i].countTokens();
		}
	
		String[] result = new String[tokenCount];
		int idx = 0;
		for (int i=0; i<input.length; i++) {
			StringTokenizer st = tok[i];
			int numTokens = st.countTokens();
				
			for (int j=0; j<numTokens; j++) {
				String token = (String) st.nextElement();
				result[idx++] = token;
			}
		}
	
		return result;
	}

	protected abstract String[] getCutoffSuffixStrings();

	protected abstract HashMap<String, String> getFemaleSuffixes();

	protected abstract String[][] getMaleFemSuffixes();

	public String[] handleToken(String token) {
	
		int firstSlashPos = -1;
		String[] result = null;
		String part1 = null;
		String part2 = null;
	
		HashMap femaleSuffixes = getFemaleSuffixes();
	
		String theToken = token;
		boolean processOcc = true;
		int pos = 0;
		
		int len = theToken.length();	
		
		if (len > 0) {
			// A leading '(' is always dropped, but the trailing ')' goes only when no '(' is left,
			// so "(Lehrer)" becomes "Lehrer" while "Lehrer(in)" keeps its brackets.
			if (theToken.charAt(0) == '(') {
				theToken = theToken.substring(1);
				len = theToken.length();
			} 
			if (len > 0 
			&& theToken.indexOf('(') < 0 
			&& theToken.charAt(len-1) == ')') {
				theToken = theToken.substring(0, len-1);
				len = theToken.length();
			}			
		}
		
		// only a single slash qualifies the token as a male/female occupation pair
		while ( (pos=theToken.indexOf('/', pos)) >= 0 ) {
			if (firstSlashPos >= 0) {
				processOcc = false;
				break;
			} else {
				firstSlashPos = pos;
			}
			pos++;
		}
	
		// A token with no slash, or with a slash in front, is not a pair. In that case a trailing
		// "(x)" is dropped when x is a female-suffix key, so "Lehrer(in)" becomes "Lehrer" if "in"
		// is a key.
		if (processOcc && (firstSlashPos <= 0 || firstSlashPos == len)) {
			processOcc = false;
	        int leftBracketPos = theToken.indexOf('(');
	        int rightBracketPos = theToken.indexOf(')');
	        if (rightBracketPos == len-1 && leftBracketPos > 0) {
	           	String lastToken  = theToken.substring(leftBracketPos+1, rightBracketPos);
	           	if(femaleSuffixes.containsKey(lastToken)) {
	           		theToken = theToken.substring(0, leftBracketPos);
	           		len=theToken.length();
	          	}
	        }
		}
		
		if (processOcc && len > firstSlashPos + 1) {
			if (theToken.charAt(firstSlashPos+1) == '-') {
				if (theToken.charAt(len-1) == ')') {
					theToken = theToken.substring(0, len-1);
					len = theToken.length();
				}
					
				if (theToken.charAt(0) == '(') {
					theToken = theToken.substring(1, len-1);
					theToken.length();
				}
	
				firstSlashPos = theToken.indexOf('/');
				part1 = theToken.substring(0, firstSlashPos);
				part2 = theToken.substring(firstSlashPos+2);
				
				boolean noProcess = true;
				String[][] suffixMatrix = getMaleFemSuffixes();
				
				for (String[] element : suffixMatrix) {
					String secondSuffix = element[1];
					
					// Example with a row {"mann", "frau"}: "Kaufmann/-frau" gives part2 "frau" and
					// stem "". part1 ends with "mann", which leaves the prefix "Kauf", so part2
					// becomes "Kauffrau".
					if (part2.endsWith(secondSuffix)) {
						String stem = part2.substring(0, part2.length()-secondSuffix.length());
							
						String firstSuffix = element[0];
						int lengthBeforeSuffix = part1.length();
						if (part1.endsWith(stem + firstSuffix)) {							
							String prefix = part1.substring(0, lengthBeforeSuffix-(stem + firstSuffix).length());
							part2 = prefix + part2;
							
							noProcess = false;
							break;
						}			
					}					
				}
				
				// When no row matches, no pair is formed and the token is only split.
				if (noProcess) {
					processOcc = false;
				}
			} else { 
				if ( theToken.charAt(len-1) == ')' ) {
					int bracket = theToken.lastIndexOf('(');	
					// Only a '(' at or before the slash forms a bracketed pair, so
					// "Bau(mann/frau)" gives "Baumann" and "Baufrau".
					if (bracket >= 0 && bracket <= firstSlashPos) {
						part1 = theToken.substring(0, bracket)
							  + theToken.substring(bracket+1, firstSlashPos);
						part2 = theToken.substring(0, bracket)
							  + theToken.substring(firstSlashPos+1, len-1);
					} else {
						processOcc = false;
					}
				} else {		
					part1 = theToken.substring(0, firstSlashPos);
					String part2Lookup = theToken.substring(firstSlashPos+1);
					// A known female suffix after the slash is appended to the last split piece of
					// part1, so "Lehrer/in" becomes "Lehrer|Lehrerin". Any earlier pieces of part1
					// stay as separate words.
					if (femaleSuffixes.containsKey(part2Lookup)) {
						String[] occ = { part1 };
						result = fixSpecialCharacters(occ);
						String femOcc = ( result[result.length-1] );
						result[result.length-1] =  femOcc + "|" + femOcc +
								theToken.substring(firstSlashPos+1);
						processOcc = false;
					} else {
						part2 = part2Lookup;
					}					
				}
			}
		} else {
			processOcc = false;
		}
	
		if (processOcc) {
			result = new String[1];
			result[0] = part1 + "|" + part2;
		}  
		
		if (result == null) {
			result = new String[1];
			result[0] = theToken;
		}
	
		return fixSpecialCharacters(result);
	}

}
