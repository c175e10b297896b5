/*
 * Computes the search spelling of a single char by trying script rules in a fixed order; the
 * LatinEncoder block classes call codes once to precompute their tables. Order matters: the
 * Chinese overrides precede pinyin, and the umlaut table precedes accent stripping.
 */
package com.cr.compass.ffs.encoder;

import java.text.Normalizer;
import java.util.TreeSet;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Builds the tables of the LatinEncoder blocks. Every replacement consists of a-z and 0-9 only;
 * null stands for a word break.
 */
class EncoderRules {

	/**
	 * Latin letters whose accent does not simply drop, as the dictionary keys spell them.
	 */
	private static final String SPECIAL_LETTERS = "\u00e4\u00f6\u00fc\u00df\u00e6\u0153\u0142";
	/**
	 * Index i of SPECIAL_LETTERS maps to index i here, so both arrays must change together.
	 */
	private static final String[] SPECIAL_CODES = { "ae", "oe", "ue", "ss", "ae", "oe", "l" };

	/**
	 * Russian letters U+0430 (a) to U+044F (ya); the soft and hard sign become "j".
	 */
	private static final String[] CYRILLIC = {
		"a", "b", "v", "g", "d", "e", "zh", "z", "i", "j", "k", "l", "m", "n", "o", "p",
		"r", "s", "t", "u", "f", "h", "c", "ch", "sh", "shch", "j", "y", "j", "e", "ju", "ja" };

	/**
	 * One letter per Hebrew letter U+05D0 (alef) to U+05EA (tav), final forms included.
	 */
	private static final String HEBREW = "abgdhvzctjkklmmnnxeppzzqrsw";

	/**
	 * Hangul initials, vowels and finals in the order of the syllable block U+AC00.
	 */
	private static final String[] INITIALS = {
		"g", "kk", "n", "d", "tt", "l", "m", "b", "pp", "s", "ss", "", "j", "jj", "c", "k", "t",
		"p", "h" };
	/**
	 * 21 vowels times 28 finals give the 588 syllables per initial that encode divides by.
	 */
	private static final String[] VOWELS = {
		"a", "ae", "ya", "yae", "eo", "e", "yeo", "ye", "o", "wa", "wae", "oe", "yo", "u", "wo",
		"we", "wi", "yu", "eu", "yi", "i" };
	private static final String[] FINALS = {
		"", "g", "kk", "gs", "n", "nj", "nh", "d", "l", "lg", "lm", "lb", "ls", "lt", "lp", "lh",
		"m", "b", "bs", "s", "ss", "ng", "j", "c", "k", "t", "p", "h" };

	/**
	 * Chinese chars read as the zh dictionary keys spell them, where pinyin4j differs: U+764C
	 * (cancer, pinyin4j ai2yan2), U+7D9C (zeng4zong1zong4) and U+8853 (shu4zhu2).
	 */
	private static final String ZH_LETTERS = "\u764c\u7d9c\u8853";
	private static final String[] ZH_CODES = { "ai2ai3", "zong1zong4", "shu4" };

	private EncoderRules() {
	}

	/**
	 * Returns the replacements of the chars base to base+length-1.
	 */
	static String[] codes(int base, int length) {
		String[] codes = new String[length];
		for (int i = 0; i < length; i++) {
			// The cast requires base + length - 1 to be at most 65535; codes(65000, 536) ends
			// exactly there.
			codes[i] = encode((char) (base + i));
		}
		return codes;
	}

	/**
	 * Returns the replacement of one char, or null for a word break.
	 */
	static String encode(char c) {
		// Upper case folds to lower; every other ASCII char, space and punctuation alike, is a
		// word break.
		if (c < 128) {
			if ((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')) return String.valueOf(c);
			if (c >= 'A' && c <= 'Z') return String.valueOf((char) (c + 'a' - 'A'));
			return null;
		}
		// Tested before isIdeographic, because these chars are ideographs and would otherwise get
		// the pinyin4j reading.
		if (ZH_LETTERS.indexOf(c) >= 0) return ZH_CODES[ZH_LETTERS.indexOf(c)];
		if (Character.isIdeographic(c)) return pinyin(c);
		if (c >= 0xAC00 && c <= 0xD7A3) {
			// E.g. '악' (U+C545): s = 6469, s / 588 = 11 picks the empty initial, s % 588 / 28 = 0
			// picks "a" and s % 28 = 1 picks "g", giving "ag" as in EncoderTest.
			int s = c - 0xAC00;
			return INITIALS[s / 588] + VOWELS[s % 588 / 28] + FINALS[s % 28];
		}
		// HEBREW holds 27 letters, one per char from U+05D0 to U+05EA, so the index always fits.
		if (c >= 0x05D0 && c <= 0x05EA) return HEBREW.substring(c - 0x05D0, c - 0x05D0 + 1);

		char lower = Character.toLowerCase(c);
		// Looked up after lower-casing, so 'Ä' also maps to "ae"; the NFD stripping below would
		// reduce 'ä' to a plain 'a'.
		int special = SPECIAL_LETTERS.indexOf(lower);
		if (special >= 0) return SPECIAL_CODES[special];
		if (lower >= 0x0430 && lower <= 0x044F) return CYRILLIC[lower - 0x0430];

		// other accented letters lose their marks, e.g. e acute and Cyrillic yo give e
		String stripped = Normalizer.normalize(String.valueOf(lower), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
		// In the recursive call the stripped char has no marks left, so NFD returns it unchanged
		// and this test stops the recursion if no earlier rule matched; comparing with c rather
		// than lower gives a mark-free capital such as Greek omega one more pass as its lower-case
		// form.
		if (stripped.length() == 1 && stripped.charAt(0) != c) return encode(stripped.charAt(0));
		return null;
	}

	/**
	 * All Mandarin readings with tone digits, distinct and sorted; "u:" is written as "v".
	 */
	private static String pinyin(char c) {
		String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
		if (readings == null) return null;
		// The TreeSet drops duplicate readings and sorts them, so the joined result does not
		// depend on the order pinyin4j returns them in.
		TreeSet<String> sorted = new TreeSet<String>();
		for (String reading : readings) {
			// "e^" (e circumflex) is written as e, so the result stays within a-z and 0-9
			sorted.add(reading.replace("u:", "v").replace("^", ""));
		}
		StringBuilder result = new StringBuilder();
		for (String reading : sorted) {
			result.append(reading);
		}
		return result.toString();
	}
}
