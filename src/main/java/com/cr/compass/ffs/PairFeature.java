/*
 * Interns one feature object per ordered character pair in a static table of 64 by 64 slots. The
 * slot index packs the first character's code into the upper six bits and the second into the
 * lower six. The set marker lives on that shared object, so it can serve callers as a scratch
 * flag.
 */
package com.cr.compass.ffs;

class PairFeature implements FfsFeature {
	
	private int featureCode;
	private int setMarker = 0;

	static final int MAX_FEATURE_BITS = 6;
	static final int MAX_FEATURE = 1<<MAX_FEATURE_BITS;
	static final int MAX_FEATURES = MAX_FEATURE * MAX_FEATURE;
	
	private static PairFeature[] features = new PairFeature[MAX_FEATURES];
	
	public PairFeature(char c0, char c1, int aCode) {
		featureCode = aCode;
	}
	
	public static PairFeature generateFeature(char c0, char c1) {
		// Codes 1 and 2 give (1<<6|2)<<2 = 264, which is slot 66 with stored code 266, and
		// toString reads 266/4 = 66 back as "12". Each codeChar result must stay below 64 to fit
		// its six bits.
		int code = ( Featurizer.codeChar(c0) << PairFeature.MAX_FEATURE_BITS | Featurizer.codeChar(c1) ) << 2;
		
		PairFeature pf = features[code>>2];
		if (pf == null) {
			pf = new PairFeature(c0, c1, code+2);
			features[code>>2] = pf;
		}
		
		return pf;
	}
	
	public int getFeatureCode() {
		return featureCode;
	}

	public int getSetMarker() {
		return setMarker;
	}

	public void setFeatureCode(int pos) {
		featureCode = pos;
	}

	public void setSetMarker(int setMarker) {
		this.setMarker = setMarker;
	}

	@Override
	public String toString() {
		int feature = getFeatureCode() / 4;
		
		int char0 = feature & (MAX_FEATURE - 1);
		int char1 = (feature & ((MAX_FEATURE - 1) << MAX_FEATURE_BITS)) >> MAX_FEATURE_BITS;
		
		char cc[] = { (char) (char1 + '0'), (char)( char0 + '0') };
		return new String (cc);
	}

}
