/*
 * Rewrites query tokens through three dictionary tables supplied by a DictionaryMapping:
 * whole-word abbreviations, word endings and in-string substrings. The constructor sorts each
 * table and splits it into buckets indexed by a character, the first character for abbreviations
 * and in-strings and the last for endings, then derives bit flags for the special entries. Either
 * handleToken overload stores the output target, a list or a StringBuilder, in fields. Each token
 * then passes through handleNewToken for abbreviations and handleNewTokenInternal for ending
 * splits, and ends in addFinalToken, which applies in-string replacements and writes to that
 * target.
 */
package com.cr.compass.ffs;

import com.cr.compass.ffs.encoder.FfsEncoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Handles abbreviation replacement during query parsing.<br>
 * Contains string dictionary matching optimizations.
 */
public class AbbreviationDictionary {

	private FfsEncoder encoder;
	private DictionaryMapping dictionaryMapping;

	private Comparator<String[]> startComparator;

	private Comparator<String[]> endComparator;

	private HashSet<String> exceptions = new HashSet<String>();

	private TokenHandler tokenHandler;

	/**
	 * Abbreviation entries in buckets indexed by mapCharToIndex of their first character; null
	 * until built, and it stays null when both abbreviation maps are empty.
	 */
	private String[][][] fastAbbreviations;

	/**
	 * End entries from both end maps in buckets by last character; an entry holds the ending, an
	 * element whose length is a minimum stem length, a replacement (null keeps the word) and then
	 * further tokens to split off.
	 */
	private String[][][] fastEnds;

	/**
	 * Same layout, built from the plain end map only, without the special end entries.
	 */
	private String[][][] fastEndsNoSpecial;

	/**
	 * In-string entries in buckets by first character, with the key at index 0 and the replacement
	 * at index 1.
	 */
	private String[][][] fastInstrings;

	/**
	 * Output target of the current call: when non-null, tokens are added here and resultBuffer is
	 * ignored.
	 */
	private ArrayList<String> tokenList;

	private StringBuilder resultBuffer;

	private boolean allowUniqTestWordSplits = false;

	private String identityMatchId = SameWordsTest.name;

	public AbbreviationDictionary(LanguageInfo langInfo,
			DictionaryMapping dictMapping, TokenHandler th) {
		// init comparators
		setLangInfo(langInfo);
		setEncoder(langInfo.getEncoder());
		setStartComparator(new DictionaryStartComparator());
		setEndComparator(new DictionaryEndComparator());

		// init dictionaryMapping
		setDictionaryMapping(dictMapping);

		// init token handler
		setTokenHandler(th);

		// fast search structures
		initFastAbbreviation();
		initFastEnd();
		initFastEndNoSpecial();
		initFastInstrings();

		initExceptions();
		// Order matters: fastEndsNoSpecial must already exist here, because
		// initSpecialAbbreviations reduces entries through handleEndNoSpecial.
		initSpecialAbbreviations(dictMapping.getEndMapSpecial());
		initSpecialAbbreviations(dictMapping.getAbbreviationMapSpecial());
		// Filled from HashMap keys, so this list's order is not the order of the bit flags.
		specialAbbreviations.addAll(specialAbbreviationIndexMap.keySet());
		
	}

	/**
	 * Every produced token ends here: in-string replacements are applied, then the result goes to
	 * the token list if one is set, otherwise it is appended to the result buffer with no
	 * separator.
	 */
	public void addFinalToken(String t) {
		String ht = handleInstring(t);
		ArrayList<String> tlist = getTokenList();
		if (tlist != null) {
			tlist.add(ht);
		} else {
			getResultBuffer().append(ht);
		}
	}

	public DictionaryMapping getDictionaryMapping() {
		return dictionaryMapping;
	}

	public FfsEncoder getEncoder() {
		return encoder;
	}

	public Comparator<String[]> getEndComparator() {
		return endComparator;
	}

	public HashSet<String> getExceptions() {
		return exceptions;
	}

	/**
	 * Returns null when no abbreviation table was built.
	 */
	private String[][] getFastAbbreviations(int ind) {
		String[][] ret = null;
		if (fastAbbreviations != null) {
			ret = fastAbbreviations[ind];
		}
		return ret;
	}

	private String[][][] getFastEnds() {
		return fastEnds;
	}

	private StringBuilder getResultBuffer() {
		return resultBuffer;
	}

	///// special abbreviations
	/**
	 * string to index map for special abbreviations<br>
	 * each special abbreviation is handled using a bit flag in a long int
	 */
	private HashMap<String, Long> specialAbbreviationIndexMap = new HashMap<String, Long>();
	private ArrayList<String> specialAbbreviations  = new ArrayList<String>();
	
	/**
	 * Returns the bit flag of a reduced special abbreviation, or -1 when it has none; each
	 * assigned flag is a single bit.
	 */
	public long getSpecialAbbreviationIndex(String s) {
		long ret = -1;
		Long ind = specialAbbreviationIndexMap.get(s);
		if (ind != null){
			ret = ind.longValue();
		}
		return ret;
	}
	
	public ArrayList<String> getSpecialAbbreviations() {
		return specialAbbreviations;
	}

	private Comparator<String[]> getStartComparator() {
		return startComparator;
	}

	private TokenHandler getTokenHandler() {
		return tokenHandler;
	}

	private ArrayList<String> getTokenList() {
		return tokenList;
	}

	/**
	 * Retrieves substitute tokens for provided String
	 * 
	 * @param s -
	 *            query substring word
	 * @return { substitute token }
	 */
	public String[] handleAbbreviation(String s) {

		FfsLog.log(10, "AbbreviationDictionary:handleAbbreviation: > ",
				s);

		String[] ret = null;
		String[] sl = { s };

		// An empty string, or a first character outside the bucket range, gives null, meaning no
		// abbreviation.
		if (s.length() > 0) {
			int arrayInd = mapCharToIndex(s.charAt(0));
			if (arrayInd >= 0 && arrayInd < MAX_CHAR) {
				String[][] ablist = null;
				int ind = 0;
				ablist = getFastAbbreviations(arrayInd);
				if (ablist != null) {
					// Binary search needs the bucket in start comparator order, which the sort in
					// initFastAbbreviation provides.
					ind = Arrays.binarySearch(ablist, sl, getStartComparator());
					if (ind >= 0) {
						int l = ablist[ind].length;
						// A hit returns the entry's elements after the key, e.g. {"ab","x","y"}
						// gives {"x","y"}; an empty element 1 yields an empty array, so
						// handleNewToken adds nothing for that token.
						if (l > 0 && !ablist[ind][1].equals("")) {
							ret = new String[l - 1];
							System.arraycopy(ablist[ind], 1, ret, 0, l - 1);
						} else {
							ret = new String[0];
						}
					}
				}
			}
		}

		FfsLog.log(10, "AbbreviationDictionary:handleAbbreviation: < ",
				ret);
		return ret;

	}

	/**
	 * Looks endings up in the combined table, which includes the special end entries.
	 */
	private String[] handleEnd(String s, boolean special) {
		return handleEndInternal(s, special, getFastEnds());
	}

	/**
	 * Recursive end replacement<br>
	 * not replacing special abbreviations 
	 * @param s
	 * @param special
	 * @return
	 */
	public String handleEndNoSpecial(String s, boolean special){
		// Falls back to s when no ending matched; otherwise only the first result is kept and
		// split-off tokens are discarded.
		String[] ts = handleEndInternal(s, special, fastEndsNoSpecial);
		String ret = "";
		if (ts!= null && ts.length>0){
			ret = ts[0];
		} else {
			ret = s;
		}
		return ret;
	}
	
	
	/**
	 * Splits an ending off s and returns the stem followed by the split-off tokens, or null if no
	 * entry matches. After one replacement the new stem is searched again in the same table, so
	 * several endings can be peeled off in turn.
	 */
	private String[] handleEndInternal(String s, boolean special,
			String[][][] fastEnd) {

		FfsLog.log(10, "AbbreviationDictionary:handleEnd: > ", s);
		String[] ret = null;
		// not iterative: after string replacement the ending of the newly
		// created string is handled recursively
		int l = s.length();
		if (l > 0) {
			int arrayInd = mapCharToIndex(s.charAt(l - 1));
			if (arrayInd >= 0 && arrayInd < MAX_CHAR) {
				String[][] ablist = null;
				int ind = 0;
				ablist = fastEnd[arrayInd];
				if (ablist != null) {
					// cycle from the back
					for (int i = ablist.length - 1; i >= 0; i--) {
						int slength = ablist[i][1].length();

						// In special mode, which is set after a match whose element 1 is
						// non-empty, only entries with an empty element 1 are considered.
						if (!special || slength == 0) {
							// The word must keep at least as many characters before the ending as
							// element 1 has; e.g. with element 1 of length 2 and ending "er", a
							// 4-character word qualifies and a 3-character word does not.
							if (slength + ablist[i][0].length() <= l
									&& s.endsWith(ablist[i][0])) {

								// A null replacement marks the word as final: it is returned
								// unchanged and no further entries are tried.
								if (ablist[i][2] == null) {
									ret = new String[1];
									ret[0] = s;
									break;
								}
								// The ending is replaced by element 2; e.g. "abcde" with ending
								// "de" and replacement "x" becomes "abcx".
								s = s.substring(0, l - ablist[i][0].length())
										+ ablist[i][2];

								int alen = ablist[i].length;
								if (alen > 0) {
									// When the replacement consumed the whole word, only the
									// split-off tokens from index 3 on are returned.
									if (s.length() == 0) {
										ret = new String[alen - 3];
										System.arraycopy(ablist[i], 3, ret, 0,
												alen - 3);

									} else {
										// repeat split with the same ending table
										String[] ss = handleEndInternal(s,
												slength > 0, fastEnd);

										// A further match puts its results first and this entry's
										// tokens after them. With no further match the result is
										// the new stem followed by the elements from index 3, e.g.
										// {"abcx","y"} for entry {"de","","x","y"} on "abcde".
										if (ss != null) {
											// join ends

											ret = new String[alen - 3 + ss.length];
											System.arraycopy(ss, 0, ret, 0,
													ss.length);
											System
													.arraycopy(ablist[i], 3,
															ret, ss.length,
															alen - 3);

										} else {
											ret = new String[alen - 2];
											System.arraycopy(ablist[i], 2, ret,
													0, alen - 2);
											// replace word
											ret[0] = s;
										}
									}
								}
								break;
							}
						}
					}
				}
			}
		}

		FfsLog.log(10, "AbbreviationDictionary:handleEnd: < ", ret);
		
		return ret;
	}

	/**
	 * Replaces known substrings left to right in one pass, without rescanning text already
	 * replaced; strings of up to two characters are returned as they are.
	 */
	private String handleInstring(String s) {

		FfsLog.log(20, "AbbreviationDictionary:handleInstring: > ", s);

		String ret = s;

		if (s.length() > 2) {

			boolean match = false;
			// The output buffer is twice the input length, so the replacements together may at
			// most double the string's length.
			char[] ca = new char[s.length() * 2];

			int cind = 0;
			int ret_tlen = 0;
			int ind_len = 0;
			String[][] instringdict = null;
			int k = 0;
			int l = s.length();
			//// loop through string to handle
			for (int j = 0; j < l; j++) {

				match = false;

				char c = s.charAt(j);
				int tind = mapCharToIndex(c);
				if (tind >= 0 && tind < MAX_CHAR) {
					instringdict = fastInstrings[tind];
					if (instringdict != null) {
						int instringdict_length = instringdict.length;
						// Within the bucket for the current character, the first key in start
						// comparator order that occurs at position j is used.
						for (k = 0; k < instringdict_length; k++) {
							// matches at the current position of s
							if (s.startsWith(instringdict[k][0], j)) {
								match = true;
								ind_len = instringdict[k][0].length();
								break;
							}
						}
					}
				}
				if (match) {
					ret_tlen = instringdict[k][1].length();

					instringdict[k][1].getChars(0, ret_tlen, ca, cind);
					cind += ret_tlen;
					// Skips past the matched key; the loop's j++ supplies the last step.
					j = j + ind_len - 1;
				} else {
					ca[cind++] = s.charAt(j);
				}
			}
			ret = new String(ca, 0, cind);
		}
		FfsLog.log(20, "AbbreviationDictionary:handleInstring: < ",
				ret);
		return ret;
	}

	/**
	 * Called recursively to handle substituted tokens from abbreviation,
	 * end instring replacement
	 *
	 * @param s
	 * @param last
	 *            - used for skipping somme recursions
	 */
	private void handleNewToken(String s, boolean last) {
		// Unknown words go on unchanged, and a matched abbreviation is replaced by its
		// substitutes, each handled the same way. With last set, results go straight to output;
		// otherwise each one still passes through ending splits.
		String[] ht = handleAbbreviation(s);
		if (ht == null) {
			if (last) {
				addFinalToken(s);
			} else {
				handleNewTokenInternal(s);
			}
		} else {
			for (int i = 0, l = ht.length; i < l; i++) {
				// further split recursively
				if (last) {
					addFinalToken(ht[i]);
				} else {
					handleNewTokenInternal(ht[i]);
				}
			}
		}
	}

	private void handleNewTokenInternal(String s) {
		String[] ht;
		ht = handleEnd(s, false);
		if (ht == null) {
			addFinalToken(s);
		} else {
			// first string always further splited
			int l = ht.length;
			if (l > 0) {
				// Only the stem gets another pass, limited to abbreviation lookup by last=true, so
				// endings are not split again; split-off tokens go straight to output.
				handleNewToken(ht[0], true);
			}
			// other withot need for recursive split
			for (int i = 1; i < l; i++) {

				addFinalToken(ht[i]);
			}
		}
	}

	/**
	 * Called for new query string token
	 *
	 * @param s -
	 *            query token
	 */
	private void handleToken(String s) {

		// List mode only: the token handler may first split the token; null means no split, and
		// empty parts are skipped.
		String[] ht = getTokenHandler().handleToken(s);
		if (ht == null) {
			handleNewToken(s, false);
		} else {
			for (int i = 0, l = ht.length; i < l; i++) {
				// further split recursively
				if (ht[i].length() > 0) {
					handleNewToken(ht[i], false);
				}
			}
		}
	}

	/**
	 * Buffer mode appends results to sb and bypasses the token handler.
	 */
	public void handleToken(String s, StringBuilder sb) {
		setTokenList(null);
		setResultBuffer(sb);
		handleNewToken(s, false);
	}

	/**
	 * List mode adds each result to tlist after the token handler's split.
	 */
	public void handleToken(String s, ArrayList<String> tlist) {
		setTokenList(tlist);
		setResultBuffer(null);
		handleToken(s);
	}

	private void initExceptions() {
		String[] elist = getDictionaryMapping().getExceptions();
		for (String e : elist) {
			exceptions.add(e);
		}
	}

	/**
	 * Merges both abbreviation maps, sorts them by the start comparator and cuts runs of equal
	 * first characters into buckets, which relies on the comparator keeping equal first characters
	 * adjacent. Every key must start with a character inside the bucket range.
	 */
	private void initFastAbbreviation() {

		String[][] srcarray = null;
		int ab1len = getDictionaryMapping().getAbbreviationMap().length;
		int ab2len = getDictionaryMapping().getAbbreviationMapSpecial().length;
		srcarray = new String[ab1len + ab2len][];
		System.arraycopy(getDictionaryMapping().getAbbreviationMap(), 0,
				srcarray, 0, ab1len);
		System.arraycopy(getDictionaryMapping().getAbbreviationMapSpecial(), 0,
				srcarray, ab1len, ab2len);

		if (srcarray.length > 0 ) {
			Arrays.sort(srcarray, getStartComparator());
			String[][][] fastAbbr = new String[MAX_CHAR][][];
			char starts = ' ';
			int astarti = 0;
			int endi = srcarray.length;

			// group entries by their starting character
			for (int ci = 0; ci < endi; ci++) {
				char se = srcarray[ci][0].charAt(0);
				// Closes the previous run when the first character changes; the run at the end of
				// the array is closed after the loop.
				if (se != starts) {
					if (ci > 0) {
						String[][] ss = new String[ci - astarti][];
						System.arraycopy(srcarray, astarti, ss, 0, ci
								- astarti);
						fastAbbr[mapCharToIndex(starts)] = ss;
						astarti = ci;
					}
					starts = se;
				}
			}
			// last group
			String[][] ss = new String[endi - astarti][];
			System.arraycopy(srcarray, astarti, ss, 0, endi - astarti);
			fastAbbr[mapCharToIndex(starts)] = ss;
			setFastAbbreviations(fastAbbr);
		}
	}

	private void initFastEnd() {
		String[][] srcarray = null;
		int ab1len = getDictionaryMapping().getEndMap().length;
		int ab2len = getDictionaryMapping().getEndMapSpecial().length;
		srcarray = new String[ab1len + ab2len][];
		System.arraycopy(getDictionaryMapping().getEndMap(), 0, srcarray, 0,
				ab1len);
		System.arraycopy(getDictionaryMapping().getEndMapSpecial(), 0,
				srcarray, ab1len, ab2len);
		
		fastEnds = initFastEndInternal(srcarray);
	}
	
	
	private void initFastEndNoSpecial() {
		
		fastEndsNoSpecial = initFastEndInternal(getDictionaryMapping().getEndMap());
	}
	
	
	/**
	 * Sorts earray in place with the end comparator and groups runs with equal last characters; an
	 * empty input gives buckets that are all empty arrays rather than null.
	 */
	private String[][][] initFastEndInternal(String[][] earray){
		
		String[][][] ret = new String[MAX_CHAR][][];
		Arrays.sort(earray, getEndComparator());
		int cnt = 0, ci = 0, endi = 0, subarrayInd = 0, estarti = 0;
		char ends = ' ';
		String ee;
		char es;
		endi = earray.length;
		if (endi > 0) {
			ends = ' ';
			// The loop runs one step past the end, and that step flushes the final run.
			for (estarti = 0, ci = 0; ci <= endi; ci++) {
				if (ci < endi) {
					ee = earray[ci][0];
					es = earray[ci][0].charAt(ee.length() - 1);
				} else {
					es = ' ';
				}

				// group boundary: ending character changed or end of array
				if ((es != ends) || ci == endi) {

					if (ci > 0) {
						cnt = ci - estarti;
						String[][] ss = new String[cnt][];
						System.arraycopy(earray, estarti, ss, 0, cnt);
						subarrayInd = mapCharToIndex(ends);
						ret[subarrayInd] = ss;
					}
					ends = es;

					estarti = ci;

				}

			}
		} else {
			ret = new String[MAX_CHAR][0][0];
		}
		
		
		return ret;
	}
	
	
	
	/**
	 * Builds in-string buckets the same way as initFastAbbreviation; an empty map gives all-null
	 * buckets, which handleInstring skips.
	 */
	private void initFastInstrings() {

		String[][] instringdict = getDictionaryMapping().getInstringMap();

		Arrays.sort(instringdict, getStartComparator());
		String[][][] instringdictTemp = new String[MAX_CHAR][][];

		char starts = ' ';
		int startInd = 0;
		int endi = instringdict.length;
		if (endi > 0) {
			// group entries by their starting character
			for (int st = 0; st < endi; st++) {
				char c = instringdict[st][0].charAt(0);
				if (c != starts) {
					if (st > 0) {
						int cnt = st - startInd;
						String[][] ts = new String[cnt][];
						System.arraycopy(instringdict, startInd, ts, 0, cnt);
						instringdictTemp[mapCharToIndex(starts)] = ts;
						startInd = st;
					}
					starts = c;
				}
			}
			// last group
			int cnt = endi - startInd;
			String[][] ts = new String[cnt][];
			System.arraycopy(instringdict, startInd, ts, 0, cnt);
			instringdictTemp[mapCharToIndex(starts)] = ts;

			setFastInstrings(instringdictTemp);
		} else {
			setFastInstrings(new String[MAX_CHAR][][]);
		}

	}

	/**
	 * Assigns each special abbreviation (after end replacement) a distinct
	 * bit flag in the string to index map
	 * @param ea
	 */
	private void initSpecialAbbreviations(String[][] ea) {
		
		int	endi = ea.length;
		// Flags continue from twice the largest flag already assigned, so the second call's flags
		// follow the first's; e.g. after 1, 2 and 4 the next is 8.
		long ind = 1;
		if (specialAbbreviationIndexMap.size() > 0)
			ind = Collections.max(specialAbbreviationIndexMap.values())<<1;
		
		for (int i = 0; i < endi; i++){
			int sar = 0;
			for (int j = ea[i].length-1; j >=0; j--){
				// Every element of every entry is reduced through the plain end table; results
				// that are empty or start with '?' get no flag, and a repeated result keeps its
				// first flag.
				String s = handleEndNoSpecial(ea[i][j], false);
				if ( s.length() != 0 && s.charAt(0) != '?'){
				long e = getSpecialAbbreviationIndex(s);
					if (e <= 0){
						e = ind;
						specialAbbreviationIndexMap.put(s, e);
						ind = ind << 1;
					}
					sar |= e;  
				}
			}
		}
		
	}

	public boolean isAllowUniqTestWordSplits() {
		return allowUniqTestWordSplits;
	}

	public static void main(String[] args) {
	}

	/**
	 * Maps '0' to 0; with MAX_CHAR at 75 the bucket range covers '0' through 'z'.
	 */
	private int mapCharToIndex(char c) {
		return c - '0';
	}

	public void setAllowUniqTestWordSplits(boolean allowUniqTestWordSplits) {
		this.allowUniqTestWordSplits = allowUniqTestWordSplits;
	}

	private void setDictionaryMapping(DictionaryMapping dictionaryMapping) {
		this.dictionaryMapping = dictionaryMapping;
	}

	public void setEncoder(FfsEncoder encoder) {
		this.encoder = encoder;
	}

	private void setEndComparator(Comparator<String[]> endComparator) {
		this.endComparator = endComparator;
	}

	private void setFastAbbreviations(String[][][] fastAbbreviations) {
		this.fastAbbreviations = fastAbbreviations;
	}

	private void setFastInstrings(String[][][] fastInstrings) {
		this.fastInstrings = fastInstrings;
	}

	private void setLangInfo(LanguageInfo langInfo) {
	}

	private void setResultBuffer(StringBuilder resultBuffer) {
		this.resultBuffer = resultBuffer;
	}

	private void setStartComparator(Comparator<String[]> startComparator) {
		this.startComparator = startComparator;
	}

	private void setTokenHandler(TokenHandler tokenHandler) {
		this.tokenHandler = tokenHandler;
	}

	private void setTokenList(ArrayList<String> tokenList) {
		this.tokenList = tokenList;
	}

	public String getIdentityMatchId() {
		return identityMatchId;
	}

	public void setIdentityMatchId(String identityMatchId) {
		this.identityMatchId = identityMatchId;
	}

	final static int MAX_CHAR = 75;



}
