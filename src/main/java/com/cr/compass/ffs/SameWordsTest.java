/*
 * Decides whether two token lists name the same words, letting tokens match as word endings and
 * letting long compounds be split. isIdentical expands every '|' variant into full alternative
 * lists and tries each pair of them. isIdenticalInternal then consumes tokens by suffix matching,
 * shortening the longer one and running the leftover through the abbreviation dictionary and the
 * post-processor. The two lists match when both sides are used up.
 */
package com.cr.compass.ffs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

public class SameWordsTest extends IdentyTest {
	public static String name = "sameWords";
	private AbbreviationDictionary abbreviations;
	private TokenPostProcessor tokenPostProcessor;
	/**
	 * Reused by every replace call, so its contents are only valid until the next call.
	 */
	private StringBuilder replaceBuffer = new StringBuilder( 100 );

	public SameWordsTest( AbbreviationDictionary dictionary, TokenPostProcessor processor ) {
		setAbbreviations( dictionary );
		setTokenPostProcessor( processor );
		name = "sameWords";
	}
	
	public AbbreviationDictionary getAbbreviations() {
		return abbreviations;
	}
	
	public TokenPostProcessor getTokenPostProcessor() {
		return tokenPostProcessor;
	}
	
	@Override
	public boolean isIdentical( String[] tokens1, String[] tokens2 ) {
		boolean ret = false;

		for( int i = 0; i < tokens1.length; i++ ) {
			FfsLog.log(  99, "normTokens1: " + tokens1[ i ].toString() );
		}
		for( int i = 0; i < tokens2.length; i++ ) {
			FfsLog.log(  99, "normTokens2: " + tokens2[ i ].toString() );
		}
		
		//
		// Setup labyrinth of template alternatives 
		//
		ArrayList< ArrayList< String > > list1 = new ArrayList< ArrayList< String > >();
		// One empty alternative is the seed that the first token's variants extend.
		list1.add( new ArrayList< String >() );
		setupAlternatives( tokens1, list1 );
		
		ArrayList< ArrayList< String > > list2 = new ArrayList< ArrayList< String > >();		
		list2.add( new ArrayList< String >() );
		setupAlternatives( tokens2, list2 );

		
		//
		// We now can iterate through alternatives 
		//
		for( ArrayList< String > alt1 : list1 ) {
			String[] alt1Arr = alt1.toArray( new String[ 0 ] );
			for( ArrayList< String > alt2 : list2 ) {
				// isIdenticalInternal shortens and swaps the tokens, so each pair gets a fresh copy
				ret = isIdenticalInternal( alt1Arr.clone(), alt2.toArray( new String[ 0 ] ) );
				if ( ret ) {
					break;
				}
			}
			if ( ret ) {
				break;
			}
		}
		FfsLog.log( 99, "ret: " + ret );
		return ret;
	}

	/**
	 * Both arrays are changed in place; tokens at index cnt or above count as consumed.
	 */
	private boolean isIdenticalInternal(String[] tokens1, String[] tokens2) {
		boolean ret = false;
		
		int cnt1 = 0;
		int cnt2 = 0;
		int nmidx = 0;
		String t1 = null;
		String t2 = null;
		
		cnt1 = tokens1.length;
		cnt2 = tokens2.length;
		
		// Single-word mode compares the words from their ends. Equal words match. With more than
		// five equal trailing characters, the differing prefixes are abbreviated and compared
		// again through isIdentical.
		if ( getAbbreviations().isAllowUniqTestWordSplits() && cnt1 == 1 && cnt2 == 1 ) {
			String sw1 = tokens1[ 0 ];
			String sw2 = tokens2[ 0 ];
			int len1 = sw1.length();
			int len2 = sw2.length();
			int minLen = len1 > len2 ? len2 : len1;
			int off1 = len1 - 1;
			int off2 = len2 - 1;
			int matches = 0;
			String tmp1, tmp2;
			
			while( matches < minLen && sw1.charAt( off1 ) == sw2.charAt( off2 ) ) {
				matches++;
				off1--;
				off2--;
			}
			if ( matches == minLen ) {
				// The whole shorter word matched as a suffix, so equal offsets mean equal lengths:
				// "haus" and "rathaus" do not match.
				ret = off1 == off2;
			}
			else if ( matches > 5 ) {
				tmp1 = sw1.substring( 0, off1 + 1 );
				tmp1 = replace( tmp1 );
				tokens1[ 0 ] = tmp1;

				tmp2 = sw2.substring( 0, off2 + 1 );
				tmp2 = replace( tmp2 );
				tokens2[ 0 ] = tmp2;
				
				ret = isIdentical( tokens1, tokens2 );				
			}
			
			if ( ret ) {
				FfsLog.log( 10, "SamewordsTest:uniqsplit: equal ", ( sw1 + " " + sw2 ) );
			}
			else {
				FfsLog.log( 10, "SamewordsTest:uniqsplit: not equal ", ( sw1 + " " + sw2 ) );
			}
			
			return ret;
		}
		
		//
		//	We first try to eliminate by comparing tokens
		//
		nmidx = 0;
		// Tokens of the first list are walked from the end. Each token searches the second list
		// from its end for a token that ends with it, or that it ends with.
		for( int idx1 = cnt1 - 1; idx1 >= 0; idx1-- ) {
			boolean f1 = false;
			t1 = tokens1[ idx1 ];
			
			FfsLog.log( 10, getId() + " S1: ", t1 );
			if ( t1 != null ) {
				for( int idx2 = cnt2 - 1; idx2 >= 0; idx2-- ) {
					t2 = tokens2[ idx2 ];
					
					FfsLog.log( 10, getId() + " S2: ", t2 );
					if ( t2 == null ) {
						continue;
					}
				
					boolean cond = comparePredicate( t1, t2 );
					if ( cond ) {
						cnt1--;
						f1 = true;
						nmidx = 0;

						// Equal length with a suffix match means equal strings, so the token is
						// removed by moving the last live token into its slot.
						if ( t1.length() == t2.length() ) {
							//
							// directly copy to clean up the compared node.
							//
							cnt2--;
							tokens2[ idx2 ] = tokens2[ cnt2 ];
						}
						else {
							tokens2[ idx2 ] = t2.substring( 0, t2.length() - t1.length() );
							
							String s = replace( tokens2[ idx2 ] );
							if ( s != null && s.length() < tokens2[ idx2 ].length() ) {
								tokens2[ idx2 ] = s;							
							}
							
							// post process the remaining token
							tokens2[ idx2 ] = getTokenPostProcessor().postProcess( tokens2[ idx2 ] );
						}
						break;
					}

					cond = comparePredicate( t2, t1 );
					if ( cond ) {
						tokens1[ idx1 ] = t1.substring( 0, t1.length() - t2.length() );
						
						String s = replace( tokens1[ idx1 ] );
						if ( s != null && s.length() < tokens1[ idx1 ].length() ) {
							tokens1[ idx1 ] = s;						
						}

						// post process the remaining token
						tokens1[ idx1 ] = getTokenPostProcessor().postProcess( tokens1[ idx1 ] );
						
						// Retries the shortened token against the remaining tokens.
						idx1++;
						cnt2--;
						tokens2[ idx2 ] = tokens2[ cnt2 ];
						f1 = true;
						break;
					}
				}
			}
			// An unmatched token is swapped toward the front and the token swapped in is tried.
			// When nmidx reaches idx1, every remaining token has failed and the loop stops.
			if ( !f1 ) {
				if ( nmidx < idx1 ) {
					tokens1[ idx1 ] = tokens1[ nmidx ];
					tokens1[ nmidx ] = t1;
					nmidx++;
					FfsLog.log( 10, "Samewords nmidx: ", nmidx );
					idx1++;
				}
				else {
					break;
				}
			}
		}
		// Example ["rat","haus"] against ["rathaus"]: "haus" shortens "rathaus" to "rat", then
		// "rat" consumes it. This gives true if the replacement and post-processing keep "rat".
		ret = ( cnt1 == 0 && cnt2 == 0 );

		FfsLog.log( 10, "SamewordsTest:Samewords n1: ", cnt1 );
		FfsLog.log( 10, "SamewordsTest:Samewords n2: ", cnt2 );
		return ret;
	}
	
	protected boolean comparePredicate( String s1, String s2 ) {
		return s2.endsWith( s1 );
	}

	/**
	 * An empty dictionary result means no replacement, so the token is returned unchanged. Callers
	 * adopt the result only when it is shorter.
	 */
	protected String replace( String token ) {
		String ret;
		AbbreviationDictionary repls;

		repls = getAbbreviations();
		replaceBuffer.setLength( 0 );
		repls.handleToken( token, replaceBuffer );
		ret = replaceBuffer.toString();
		if ( ret.length() <= 0 ) {
			ret = token;
		}

		return ret;
	}

	
	public void setAbbreviations(AbbreviationDictionary abbreviations) {
		this.abbreviations = abbreviations;
	}

	public void setTokenPostProcessor(TokenPostProcessor tokenPostProcessor) {
		this.tokenPostProcessor = tokenPostProcessor;
	}

	private void setupAlternatives( String[] tokens, ArrayList< ArrayList< String > > alternatives ) {
		for( String token : tokens ) {
			setupAlternatives( token, alternatives );
		}
	}
	
	/**
	 * Forms the cross product of variants. Starting from [[]], "a|b" gives [[a],[b]], then "c"
	 * gives [[a,c],[b,c]]. A token with k variants adds (k-1)*offset copies, and the iterator
	 * hands variant n to the n-th block of offset lists.
	 */
	private void setupAlternatives( String token, ArrayList< ArrayList< String > > alternatives ) {
		int offset = alternatives.size();
		StringTokenizer st = new StringTokenizer( token, "|" );
		for( int i = st.countTokens() - 1; i > 0; i-- ) {
			for( int j = offset - 1; j >= 0; j-- ) {
				ArrayList< String > oldAlt = alternatives.get( j );
				ArrayList< String > newAlt = new ArrayList< String >( oldAlt );
				alternatives.add( newAlt );
			}
		}
		
		// append each variant of the token to its group of alternatives.
		Iterator< ArrayList< String > > iter =  alternatives.iterator();
		while( st.hasMoreTokens() ) {
			String nextToken = st.nextToken();
			for( int i = 0; i < offset; i++ ) {
				ArrayList< String > alt = iter.next();
				alt.add( nextToken );
			}
		}
	}

	public String getId() {
		return name;
	}
}
