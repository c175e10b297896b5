/*
 * Sets up Spanish handling. The constructor fills the inherited encoder and token post-processor,
 * and getAbbreviationDictionary builds a new dictionary per call whose mapping, token handler and
 * options depend on the database type.
 */
package com.cr.compass.ffs.languages.es;

import com.cr.compass.ffs.AbbreviationDictionary;
import com.cr.compass.ffs.DefaultAbbreviationMapping;
import com.cr.compass.ffs.DefaultTokenHandlerImpl;
import com.cr.compass.ffs.DefaultTokenPostProcessor;
import com.cr.compass.ffs.FfsDbType;
import com.cr.compass.ffs.LanguageInfo;
import com.cr.compass.ffs.SameWordsTest;
import com.cr.compass.ffs.encoder.LatinEncodeEsOcc;
import com.cr.compass.ffs.encoder.LatinEncoder;

/**
 * Language settings for Spanish words: encoder, token post-processing and
 * abbreviation dictionaries per database type.
 */
public class EsLanguageInfo extends LanguageInfo {
    public EsLanguageInfo() {
        encoder = new LatinEncoder();
        
        tokenPostProcessor = new DefaultTokenPostProcessor();
    }
    
    @Override
    public AbbreviationDictionary getAbbreviationDictionary(FfsDbType type) {
        AbbreviationDictionary dict = null;
        
        if (type == FfsDbType.DISORDERS) {
            dict = new AbbreviationDictionary(this,
                    new EsDisorderAbbreviationMapping(),
                    new DefaultTokenHandlerImpl());
            // Only the disorder dictionary turns this option on.
            dict.setAllowUniqTestWordSplits(true);
        } else if (type == FfsDbType.OCCUPATIONS) {
            dict = new AbbreviationDictionary(this,
                    new EsOccupationAbbreviationMapping(),
                    new EsOccTokenHandlerImpl());
            // The occupation dictionary gets its own Spanish occupation token handler and its own
            // encoder object, set on the dictionary after construction.
            dict.setEncoder(new LatinEncodeEsOcc());
        } else {
            dict = new AbbreviationDictionary(this,
                    new DefaultAbbreviationMapping(),
                    new DefaultTokenHandlerImpl());
        }

        // Sits after the branches so that all three dictionaries, the default one included, get
        // the same identity match id.
        dict.setIdentityMatchId(SameWordsTest.name);        
        return dict;
    }    
}
