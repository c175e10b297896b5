/*
 * Sets up English handling. The constructor fills the inherited encoder and token post-processor,
 * and getAbbreviationDictionary builds a fresh dictionary on each call, choosing its mapping by
 * database type.
 */
package com.cr.compass.ffs.languages.en;

import com.cr.compass.ffs.AbbreviationDictionary;
import com.cr.compass.ffs.DefaultAbbreviationMapping;
import com.cr.compass.ffs.DefaultTokenHandlerImpl;
import com.cr.compass.ffs.FfsDbType;
import com.cr.compass.ffs.LanguageInfo;
import com.cr.compass.ffs.encoder.LatinEncoder;

/**
 * Language settings for English words: encoder, token post-processing and
 * abbreviation dictionaries per database type.
 */
public class EnLanguageInfo extends LanguageInfo {
    public EnLanguageInfo() {
        encoder = new LatinEncoder();
        
        tokenPostProcessor = new EnPluralRemovingTokenPostProcessor();
    }
    
    @Override
    public AbbreviationDictionary getAbbreviationDictionary(FfsDbType type) {
        AbbreviationDictionary dict = null;
        
        // DISORDERS and OCCUPATIONS get their English mappings. Any other type gets
        // DefaultAbbreviationMapping, and so does null, since == then fails both tests. Every
        // branch uses DefaultTokenHandlerImpl and passes this language to the dictionary.
        if (type == FfsDbType.DISORDERS) {
            dict = new AbbreviationDictionary(this,
                    new EnDisorderAbbreviationMapping(),
                    new DefaultTokenHandlerImpl());
        } else if (type == FfsDbType.OCCUPATIONS) {
            dict = new AbbreviationDictionary(this,
                    new EnOccupationAbbreviationMapping(),
                    new DefaultTokenHandlerImpl());
        } else {
            dict = new AbbreviationDictionary(this,
                    new DefaultAbbreviationMapping(),
                    new DefaultTokenHandlerImpl());
        }
        
        return dict;
    }
}
