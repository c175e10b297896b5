/*
 * Turns free text into sets of character-pair features. normalize encodes each character,
 * collapses blanks, splits on the delimiters, optionally expands abbreviations and frames the
 * tokens with "<" and ">". encode normalizes with and without abbreviations and makes pair
 * features from both. generateFeatures removes duplicates through markers on the feature objects
 * under one static lock. generateAlternativeTree parses a token list with '|' and braces into a
 * token tree by operator precedence.
 */
package com.cr.compass.ffs;

import com.cr.compass.ffs.encoder.FfsEncoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.StringTokenizer;

public class Preprocessor {
	private static Object mutex = new Object();

	private static final String DELIMITERS = " []{}|";

	private AbbreviationDictionary abbreviations;
	/**
	 * Reused by encodeAlternatives, just as normalize reuses charBuffer and stringBuilder, so
	 * calls on one instance must not overlap.
	 */
	private ArrayList<PairFeature> list = new ArrayList<PairFeature>(500);
	private char[] charBuffer = new char[500];
	private StringBuilder stringBuilder = new StringBuilder(500);

	static final String ALTERNATIVE_DELIMITERS = "< |{}>";

	/**
	 * Rows are the operator on the stack and columns the incoming delimiter, both indexed by
	 * position in ALTERNATIVE_DELIMITERS ('<', ' ', '|', '{', '}', '>'). Action 1 reduces, 2
	 * pushes, 3 pops a matching '{' and 5 is a syntax error, while 4 ('<' meeting '>') does
	 * nothing.
	 */
	static final String[] TRANSFORMATION_MATRIX = new String[] {
			"522254", "512111", "511211", "522235", "555555", "555555" };

	private FfsEncoder encoder;

	private LanguageInfo languageInfo;

	private Preprocessor() {
	}

	/**
	 * The encoder is taken from the abbreviation dictionary built for the chosen language.
	 */
	public Preprocessor(FfsControl theControl) {
		String language = theControl.getLanguage();
		FfsDbType dbType = theControl.getDbType();
		AbbreviationDictionary abbreviations = null;

		languageInfo = LanguageInfo.getLanguageInfo(language);
		abbreviations = languageInfo.getAbbreviationDictionary(dbType);
		encoder = abbreviations.getEncoder();
		setAbbreviations(abbreviations);
	}

	private int delimiterNo(String token) {
		return ALTERNATIVE_DELIMITERS.indexOf(token);
	}

	public Iterator<PairFeature> encode(String data) {

		ArrayList<String> tokens = normalize(data.trim(), true);

		ArrayList<PairFeature> l = new ArrayList<PairFeature>(data.length() * 2);
		generateFeatures(tokens, l);

		ArrayList<String> tokens2 = normalize(data.trim(), false);

		// The unexpanded list adds features only when it holds a token the expanded list lacks,
		// and generateFeatures then skips features already in l.
		if (!tokens.containsAll(tokens2)) {
			generateFeatures(tokens2, l);
		}

		String s = "PairFeature for text: "
				+ data + ":";
		for (int i = 0; i < l.size(); i++) {
			s += " " + l.get(i).toString();
		}
		FfsLog.log(5, s);

		return l.iterator();
	}

	public Iterator<PairFeature> encodeAlternatives(
			List<ArrayList<String>> alternatives) {
		// The returned iterator reads the shared field list, which the next call clears.
		list.clear();
		for (int i = 0; i < alternatives.size(); i++) {
			generateFeatures(alternatives.get(i), list);
		}

		return list.iterator();
	}

	private FfsToken evalOp(String op, FfsToken child1, FfsToken child2) {
		FfsToken result = null;

		// The blank operator chains the right operand onto the left one, and '|' pairs them as
		// alternatives in source order. Any other operator yields null.
		switch (op.charAt(0)) {
		case ' ':
			child2.addToChain(child1);
			result = child2;
			break;
		case '|':
			result = new AlternativesToken(child2, child1);
			break;
		default:
		}

		return result;
	}

	// operator precedence parse driven by TRANSFORMATION_MATRIX
	private FfsToken generateAlternativeTree(List<String> tokens) {
		int index;
		Stack<FfsToken> stk = new Stack<FfsToken>();
		Stack<String> opstk = new Stack<String>();
		FfsToken result = null;
		
		// The list must start with "<", which seeds the operator stack, so parsing begins at the
		// next token.
		opstk.push(ALTERNATIVE_DELIMITERS.substring(0,1));
		
		int delimiterNo = 0;
		int endIndex;
		endIndex = tokens.size();
		for (index = 1; index < endIndex; ++index) {
			
			String token = tokens.get(index);
			
			int previousDelimiterNo = delimiterNo;
			delimiterNo = delimiterNo(token);
			// two adjacent words are joined by an implicit blank operator
			if (previousDelimiterNo < 0 && delimiterNo < 0) {
				// The word is read again after the inserted blank. For <, Haus, Mann, |, Frau, >
				// this pushes ' ' and then '|' over it. '>' then reduces Mann|Frau and chains that
				// onto Haus.
				--index;
				delimiterNo = delimiterNo(token = " ");
			}
			if (delimiterNo < 0) {
				stk.push(new AtomicToken(token));
			} else { 
				char operation = getTransformationAction(delimiterNo(opstk.peek()), delimiterNo);
				// Reductions repeat until the operator on top no longer binds tighter than the
				// incoming delimiter.
				while (operation == '1') {
					stk.push(evalOp(opstk.pop(), stk.pop(), stk.pop()));
					operation = getTransformationAction(delimiterNo(opstk.peek()), delimiterNo);
				}

				switch (operation) {
				case '2':
					opstk.push(token);
					break;
				case '3':
					opstk.pop();
					break;
				case '5':
					FfsException e = new FfsException(11);
					FfsLog.exception(e);
					throw e;
				}
			}
		}
		
		// An input with no words, such as just "<" and ">", leaves the operand stack empty and
		// throws code 12.
		if (stk.size() > 0) {
			result = stk.pop();
		} else {
			FfsException e = new FfsException(12);
			FfsLog.exception(e);
			throw e;
		}
		
		return result;
	}

	private void generateFeatures(ArrayList<String> tokens,
			List<PairFeature> l) {
		char c0 = ' ', c1;
		PairFeature pf;
		int tokensLen;
		int tokenLen;
		String st;
		char[] tokenchars = new char[100];
		char[] tokentmp;

		tokensLen = tokens.size();

		synchronized (mutex) {
			// features already in the list are marked so they are not added twice
			for (int i = l.size() - 1; i >= 0; i--) {
				l.get(i).setSetMarker(1);
			}

			// Pairs run across token boundaries through a blank, so tokens <, ab, > yield ' <', '<
			// ', ' a', 'ab', 'b ', ' >' and '> '.
			for (int i = 0; i < tokensLen; i++) {
				st = tokens.get(i);
				tokenLen = st.length();
				tokentmp = tokenchars;
				// A token longer than the 100-char scratch array gets a fresh array for that token
				// only.
				if (tokentmp.length < tokenLen) {
					tokentmp = new char[tokenLen];
				}

				st.getChars(0, tokenLen, tokentmp, 0);

				for (int tokenIdx = 0; tokenIdx < tokenLen; tokenIdx++) {
					c1 = tokentmp[tokenIdx];

					pf = Featurizer.generateFeature(c0, c1);
					if (pf.getSetMarker() == 0) {
						l.add(pf);
						pf.setSetMarker(1);
					}
					c0 = c1;
				}

				c1 = ' ';
				pf = Featurizer.generateFeature(c0, c1);
				if (pf.getSetMarker() == 0) {
					l.add(pf);
					pf.setSetMarker(1);
				}
				c0 = c1;
			}

			// Clears every marker so the next call starts with all features unmarked.
			for (int i = l.size() - 1; i >= 0; i--) {
				l.get(i).setSetMarker(0);
			}
		}
	}
	
	List<TripleFeature> generateTripleFeatures(ArrayList<String> tokens) {
		List<TripleFeature> l = new ArrayList<TripleFeature>(500);
		generateTripleFeatures(tokens, l);

		return l;
	}
	
	/**
	 * Builds character triples with c1 primed from the first character, so the first token starts
	 * at index 1. Inside a token, a triple whose middle is a blank is skipped, so tokens ab, cd
	 * give ' ab', 'ab ', ' cd' and 'cd ', with nothing bridging b and c.
	 */
	private void generateTripleFeatures(
			ArrayList<String> tokens,
			List<TripleFeature> l
	) {
		char c0 = ' ', c1 = ' ', c2;
		TripleFeature tf;
		int tokensLen;
		int tokenLen;
		String st;
		char[] tokenchars = new char[100];
		char[] tokentmp;
		
		tokensLen = tokens.size();
		
		if(tokensLen > 0){
			st = tokens.get(0);
			if(st.length() > 0){
				c1 = st.charAt(0);
			}
		}
		
		synchronized(mutex){
			for(int i = 0; i < tokensLen; i++){
				st = tokens.get(i);
				tokenLen = st.length();
				tokentmp = tokenchars;
				if(tokentmp.length < tokenLen){
					tokentmp = new char[tokenLen];
				}
				
				st.getChars(0, tokenLen, tokentmp, 0);
				for(int tokenIdx = (i==0?1:0); tokenIdx < tokenLen; tokenIdx++){
					c2 = tokentmp[tokenIdx];
					{
						if(c1 != ' '){
							tf = Featurizer.generateFeature(c0, c1, c2);
							if(tf.getSetMarker() == 0){
								l.add(tf);
								tf.setSetMarker(1);
							}
						}
						c0 = c1;
						c1 = c2;
					}
				}
				
				{
					c2 = ' ';
					tf = Featurizer.generateFeature(c0, c1, c2);
					if(tf.getSetMarker() == 0){
						l.add(tf);
						tf.setSetMarker(1);
					}
					c0 = c1;
					c1 = c2;
				}
			}
			for(int i = l.size()-1;i >= 0; --i){
				l.get(i).setSetMarker(0);
			}
		}
	}

	AbbreviationDictionary getAbbreviations() {
		return abbreviations;
	}

	ArrayList<ArrayList<String>> encodeAlternativeTokens(
			String data, boolean abbreviationStage) {

		ArrayList<String> tokens = normalize(data.trim(), true);

		ArrayList<ArrayList<String>> result = null;
		
		ArrayList<String> dataTokens;
		dataTokens = new ArrayList<String>();
		
		// skip the leading "<" and trailing ">" markers
		for (int i = 1; i < tokens.size()-1; i++)
			dataTokens.add(tokens.get(i));
		
		// In the abbreviation stage the unexpanded tokens are appended after the expanded ones,
		// duplicates included, and an input with no words yields an empty outer list.
		if (abbreviationStage) {
			tokens = normalize(data.trim(), false);
			for (int i = 1; i < tokens.size()-1; i++)
				dataTokens.add(tokens.get(i));
		}
		
		if (dataTokens.size() > 0) {
			result = new ArrayList<ArrayList<String>>(1);
			result.add(dataTokens);
		}
		
		if (result == null) {
			result = new ArrayList<ArrayList<String>>(0);
		}

		return result;
	}

	public FfsEncoder getEncoder() {
		return encoder;
	}

	private char getTransformationAction(int operatorNo,
			int incomingNo) {
		// A -1 number throws an index exception, so only delimiter tokens may reach here.
		return TRANSFORMATION_MATRIX[operatorNo].charAt(incomingNo);
	}

	private ArrayList<String> handleAbbreviations(String data, boolean processWordAbbreviations) {
		// Delimiters come back as tokens; blanks are dropped, while '[', ']', '{', '}' and '|'
		// stay. With expansion on, the dictionary appends its own tokens to l.
		StringTokenizer tokenizer = new StringTokenizer(data, " []{}|", true);
		AbbreviationDictionary abbreviations = getAbbreviations();
		ArrayList<String> l = new ArrayList<String>(10);
		
		l.add("<");
		while (tokenizer.hasMoreTokens()) {
			String theToken = (String) tokenizer.nextElement();
			
			if (!theToken.equals(" ")){
				if (abbreviations != null && processWordAbbreviations){
					abbreviations.handleToken(theToken, l);
				}
				else{
					l.add(theToken);
				}
			}
		}
		l.add(">");
		
		return l;
	}

	@Deprecated
	public static void main(String[] args) {
		// The private constructor leaves the encoder and abbreviations null, so only the parse of
		// a fixed list runs.
		Preprocessor p = new Preprocessor();
		ArrayList<String> l = new ArrayList<String>();
		String[] a = { "<", "Haus", "Mann", "|", "Frau", ">" };
		for (String s : a)
			l.add(s);
		FfsToken tree = p.generateAlternativeTree(l);
		System.out.println(tree);
	}

	public ArrayList<String> normalize(String data,
			boolean processWordAbbreviations) {
		FfsLog.log(5, "Preprozessor:normalize: >", data);

		boolean previousIsSpace = true, currentIsSpace;

		int dataLen = data.length();

		if (charBuffer.length < dataLen) {
			charBuffer = new char[dataLen];
		}

		char[] charArray = charBuffer;

		data.getChars(0, dataLen, charArray, 0);

		char ch;
		
		StringBuilder dataStringBuilder = stringBuilder;

		dataStringBuilder.setLength(0);
		// collapse consecutive encoded blanks into one
		for (int i = 0; i < dataLen; i++) {
			ch = charArray[i];
			
			String sch = getEncoder().encode(ch);
			// A character counts as a blank when its encoding ends with one, and previousIsSpace
			// starts true, so leading blanks are dropped too.
			currentIsSpace = sch.endsWith(" ");
			if (!previousIsSpace) {
				dataStringBuilder.append(sch);
			}
			else if (!currentIsSpace) {
				dataStringBuilder.append(sch);
			}
			previousIsSpace = currentIsSpace;
		}

		final int DATA_LEN_SUBSTITUTION = dataStringBuilder.length();
		
		// With an encoder that keeps each character, "  a  b  " collapses to "a b " and the
		// trailing blank is cut, giving "a b".
		if (DATA_LEN_SUBSTITUTION > 1 && previousIsSpace) {
			dataStringBuilder.setLength(DATA_LEN_SUBSTITUTION - 1);
		}

		ArrayList<String> l = handleAbbreviations(new String(dataStringBuilder), processWordAbbreviations);
		FfsLog.log(5, "Preprozessor:normalize: <", l);		
		
		return l;
	}

	void setAbbreviations(AbbreviationDictionary abbreviations) {
		this.abbreviations = abbreviations;
	}

	public LanguageInfo getLanguageInfo() {
		return languageInfo;
	}
}
