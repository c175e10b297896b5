package com.cr.compass.ffs;

/**
 * Description of a trigram feature.
 * 
 */
class TripleFeature implements FfsFeature {
    
    private int featureCode;
    
    private int setMarker = 0;

    //18 bit are reserved for triples
    private final static int MAX_FEATURES = 262144;
    //maximal number of characters in an alphabet
    static final int MAX_FEATURE = 64; 
    //number of bits required to code MAX features -> ld(64) bits
    static final int MAX_FEATURE_BITS = 6;

    //all triples that have occured till now
    private static TripleFeature[] features = new TripleFeature[MAX_FEATURES];
    
    /**
     * Generates a new feature.
     * 
     * @param c1
     * @param c2
     * @param c3
     * @param fc
     */
    public TripleFeature(char c1, char c2, char c3, int fc) {
        // The characters are not stored; toString and toChar recover them from the feature code.
        featureCode = fc;
    }
    
    


    /**
     * Returns a (abstract) feature for 3 characters.
     * 
     * @param c1
     * @param c2
     * @param c3
     * @return a feature
     */
    public static TripleFeature generateFeature(char c1, char c2, char c3) {
        //c1, c2, c3 are coded into 6 bits each --> 18 bits
        int code = ((Featurizer.codeChar(c1) << (MAX_FEATURE_BITS + MAX_FEATURE_BITS)) | 
                    (Featurizer.codeChar(c2) << MAX_FEATURE_BITS) | 
                    Featurizer.codeChar(c3));
        
        // The index stays below MAX_FEATURES only while each codeChar result is below 64.
        TripleFeature tf = features[code]; //already known?
        if (tf == null) {
            //creating a new feature, the lowest 2 bits hold the feature type
            tf = new TripleFeature(c1, c2, c3, (code << 2) + 3);
            features[code] = tf;
        }
        return tf;
    }
    
    public int getFeatureCode() {
        return featureCode;
    }



    public int getSetMarker() {
        return setMarker;
    }
   
    /**
     * Changing the code changes what toString decodes, but not the cache slot the instance sits
     * in.
     */
    public void setFeatureCode(int featureCode) {
        this.featureCode = featureCode;
    }
   
    public void setSetMarker(int setMarker) {
        this.setMarker = setMarker;
    }
    
    
    @Override
    public String toString() {
        // Bits 12-17 hold the first character, 6-11 the second and 0-5 the third, e.g. feature
        // code 7 gives code 1: codes 0, 0, 1.
        int code = getFeatureCode() / 4; //strip the 2 type bits
        int i1 = (code & 0x3f000) >> (MAX_FEATURE_BITS + MAX_FEATURE_BITS);
        int i2 = (code & 0xfc0) >> (MAX_FEATURE_BITS);
        int i3 =  code & 0x3f;
        
        char[] cchar = new char[3];
        cchar[0] = Featurizer.deCodeChar(i1);
        cchar[1] = Featurizer.deCodeChar(i2);
        cchar[2] = Featurizer.deCodeChar(i3);
        
        return new String(cchar);
    }
    

    /**
     * get the char number n ( 0-2) from the feature.
     * 
     * @param nr the character number
     * @return char of the feature
     */
    public char toChar(int nr) {
        int code = getFeatureCode() / 4; //strip the 2 type bits
        // Returned for any nr outside 0-2.
        char ret = ' ';
        switch (nr) {
          case 0: ret = Featurizer.deCodeChar((code & 0x3f000) >> (MAX_FEATURE_BITS + MAX_FEATURE_BITS));break;
          case 1: ret = Featurizer.deCodeChar((code & 0xfc0) >> (MAX_FEATURE_BITS));break;
          case 2: ret = Featurizer.deCodeChar((code & 0x3f));
        }
      
        return ret; 
    }



}
