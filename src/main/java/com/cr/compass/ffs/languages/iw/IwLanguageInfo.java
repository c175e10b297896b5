/*
 * Configures this language with a Latin encoder and the default token post-processor, and builds
 * an AbbreviationDictionary suited to the kind of database being searched. Disorder searches get
 * this language's own mapping, and every other type gets the default mapping, always with the
 * default token handler.
 */
package com.cr.compass.ffs.languages.iw;

import com.cr.compass.ffs.AbbreviationDictionary;
import com.cr.compass.ffs.DefaultAbbreviationMapping;
import com.cr.compass.ffs.DefaultTokenHandlerImpl;
import com.cr.compass.ffs.DefaultTokenPostProcessor;
import com.cr.compass.ffs.FfsDbType;
import com.cr.compass.ffs.LanguageInfo;
import com.cr.compass.ffs.encoder.LatinEncoder;

public class IwLanguageInfo extends LanguageInfo{

    /**
     * Sets the encoder and tokenPostProcessor fields inherited from LanguageInfo; no other state
     * is set here.
     */
    public IwLanguageInfo() {
        encoder = new LatinEncoder();
        tokenPostProcessor = new DefaultTokenPostProcessor();
    }

    /**
     * Builds a new dictionary on every call and passes this instance as its language.
     */
    public AbbreviationDictionary getAbbreviationDictionary(final FfsDbType dbType)
    {
        final AbbreviationDictionary d;
        // The reference comparison with == also accepts a null dbType, which then falls through to
        // the final branch.
        if(dbType == FfsDbType.DISORDERS) {
            d = new AbbreviationDictionary(this, new IwDisorderAbbreviationMapping(), new DefaultTokenHandlerImpl() );
        } else if(dbType == FfsDbType.OCCUPATIONS) {
            // Occupation searches get the same default mapping and handler as the final branch.
            d = new AbbreviationDictionary(this, new DefaultAbbreviationMapping(), new DefaultTokenHandlerImpl() );
        } else {
            d = new AbbreviationDictionary(this, new DefaultAbbreviationMapping(), new DefaultTokenHandlerImpl() );
        }

        return d;
    }
}
