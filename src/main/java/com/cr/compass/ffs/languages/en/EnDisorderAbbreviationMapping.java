/*
 * Holds the English tables that DictionaryMapping reads for disorder terms: groups of
 * interchangeable words keyed by one member, one-to-one word replacements, letter-sequence swaps
 * inside words, suffix rows and a list of exception words. The getters return the field arrays
 * themselves and the setters replace them wholesale, so a caller can swap any table at run time.
 * The special end map starts empty.
 */
package com.cr.compass.ffs.languages.en;

import com.cr.compass.ffs.DictionaryMapping;

public class EnDisorderAbbreviationMapping extends DictionaryMapping {
    /**
     * Each row starts with a key word followed by its group. The six cancer keys, ca through
     * malignant, share an eleven-word group that also holds the tumour words, while the five
     * tumour keys carry only those five words, so the link runs one way. Other rows pair words
     * with their synonyms, and type gets one empty string.
     */
    private String[][] abbreviationMapSpecial = new String[][] {{"ca", "malignant", "tumour", "ca", "cancer", "cancerous", "carcinoma",
            "malignancy", "tumefaction", "neoplasm", "growth", "tumor" },
         
            {"cancer", "malignant", "tumour", "ca", "cancer", "cancerous", "carcinoma",
                "malignancy", "tumefaction", "neoplasm", "growth", "tumor" },
                
            {"cancerous", "malignant", "tumour", "ca", "cancer", "cancerous", "carcinoma",
                "malignancy", "tumefaction", "neoplasm", "growth", "tumor" },
                    
            {"carcinoma", "malignant", "tumour", "ca", "cancer", "cancerous", "carcinoma",
                    "malignancy", "tumefaction", "neoplasm", "growth", "tumor" },
                    
            {"malignancy", "malignant", "tumour", "ca", "cancer", "cancerous", "carcinoma",
                    "malignancy", "tumefaction", "neoplasm", "growth", "tumor" },
                
            {"malignant", "malignant", "tumour", "ca", "cancer", "cancerous", "carcinoma",
                    "malignancy", "tumefaction", "neoplasm", "growth", "tumor" },
                        
            {"tumour", "tumour", "tumefaction", "neoplasm", "growth", "tumor" },
                            
            {"tumor", "tumour", "tumefaction", "neoplasm", "growth", "tumor" },
                                
            {"tumefaction", "tumour", "tumefaction", "neoplasm", "growth", "tumor" },
            
            {"neoplasm", "tumour", "tumefaction", "neoplasm", "growth", "tumor" },
                
            {"growth", "tumour", "tumefaction", "neoplasm", "growth", "tumor" },
                                
            {"complaint", "pain", "complaint" },
                        
            {"pain", "pain", "complaint" },
                            
            {"disorder", "disorder", "disease", "syndrome", "morbus" },
            
            {"disease", "disorder", "disease", "syndrome", "morbus" },
                
            {"syndrome", "disorder", "disease", "syndrome", "morbus" },
                    
            {"morbus", "disorder", "disease", "syndrome", "morbus" },
                        
            {"ecg", "electrocardiogram", "ecg" },
                            
            {"electrocardiogram", "electrocardiogram", "ecg" },
                               
            {"muscular", "muscle", "muscular" },
                
            {"muscle", "muscular", "muscle" },
                    
            {"stone", "stone", "calculus" },
                        
            {"calculus", "calculus", "stone" },
                            
            {"surgery", "operation", "surgery" },
                            
            {"operation", "operation", "surgery" },
                                                                              
            {"type", "" } };
    
    /**
     * Each row is a word and its replacement. Digits 1 to 4 become Roman numerals, and some short
     * forms and inflections become full words (ben to benign, pains to pain, removed to removal).
     * The words during, in, of, on, the and to map to the empty string.
     */
    private String[][] abbreviationMap = new String[][] {
            { "1", "i" }, 
            { "2", "ii" },
            { "3", "iii" },
            { "4", "iv" },
            { "ben", "benign" },
            { "calculi", "calculus" }, 
            { "during", "" },
            { "in", "" },
            { "mal", "malignant" },
            { "malign", "malignant" }, 
            { "of", "" }, 
            { "on", "" },
            { "pains", "pain" },
            { "palsy", "paralysis" },
            { "removed", "removal" },
            { "the", "" }, 
            { "to", "" } };
    
    /**
     * Each row pairs a letter sequence with a substitute: k and z with c, and the digraphs ae and
     * oe with e.
     */
    private String[][] instringMap = new String[][] {
            { "k", "c" }, 
            { "z", "c" },
            { "ae", "e" },
            { "oe", "e" } };

    private String[][] endMapSpecial = new String[][] { };
    /**
     * Each row has three entries: an ending, a second string, and the text the ending pairs with,
     * such as ies with y, itis with um and zed with sed. The endings ed and s pair with the empty
     * string.
     */
    private String[][] endMap = new String[][] {
            { "ally", "???", "al" },
            { "ed", "?????", "" }, 
            { "itis", "???", "um" },
            { "ies", "???", "y" },
            { "ulus", "???", "le" },
            { "s", "???", "" },
            { "tent", "???", "ting" },
			{ "zed", "???", "sed" } };

    /**
     * Lists words in singular and plural pairs: attack and attacks, delusion and delusions,
     * bleeding and bleedings, nerve and nerves. Each plural ends in s, one of the endings the end
     * map lists.
     */
    private String[] exceptions = new String[] {
			"attack", "attacks",
            "delusion", "delusions",
            "bleeding", "bleedings",
            "nerve", "nerves"
    };
    
    @Override
    public String[][] getAbbreviationMap() {
        return abbreviationMap;
    }

    @Override
    public String[][] getAbbreviationMapSpecial() {
        return abbreviationMapSpecial;
    }

    @Override
    public String[][] getEndMap() {
        return endMap;
    }

    @Override
    public String[][] getEndMapSpecial() {
        return endMapSpecial;
    }

    @Override
    public String[] getExceptions() {
        return exceptions;
    }

    @Override
    public String[][] getInstringMap() {
        return instringMap;
    }

    @Override
    public void setAbbreviationMap(String[][] abbreviationMap) {
        this.abbreviationMap = abbreviationMap;
    }

    public void setAbbreviationMapSpecial(String[][] abbreviationMapSpecial) {
        this.abbreviationMapSpecial = abbreviationMapSpecial;
    }

    @Override
    public void setEndMap(String[][] endMap) {
        this.endMap = endMap;
    }

    public void setEndMapSpecial(String[][] endMapSpecial) {
        this.endMapSpecial = endMapSpecial;
    }

    public void setExceptions(String[] exceptions) {
        this.exceptions = exceptions;
    }

    @Override
    public void setInstringMap(String[][] instringMap) {
        this.instringMap = instringMap;
    }
}
