/*
 * Configures this language with a Latin encoder and the default token post-processor, and builds
 * an AbbreviationDictionary for each search type. Disorder searches get the disorder mapping for
 * this language. Occupation searches get the occupation mapping, their own token handler and a
 * replacement encoder. Every other type uses the defaults.
 */
package com.cr.compass.ffs.languages.nl;

import com.cr.compass.ffs.AbbreviationDictionary;
import com.cr.compass.ffs.DefaultAbbreviationMapping;
import com.cr.compass.ffs.DefaultTokenHandlerImpl;
import com.cr.compass.ffs.DefaultTokenPostProcessor;
import com.cr.compass.ffs.FfsDbType;
import com.cr.compass.ffs.LanguageInfo;
import com.cr.compass.ffs.encoder.LatinEncoder;
import com.cr.compass.ffs.encoder.LatinEncoderDeOcc;

public class NlLanguageInfo extends LanguageInfo{

    /**
     * Sets the encoder and post-processor inherited from LanguageInfo; occupation dictionaries
     * later override the encoder on the dictionary itself.
     */
    public NlLanguageInfo() {
        encoder = new LatinEncoder();
        tokenPostProcessor = new DefaultTokenPostProcessor();
    }

    public AbbreviationDictionary getAbbreviationDictionary(final FfsDbType dbType)
    {
        final AbbreviationDictionary d;
        // Each call builds a new dictionary bound to this language instance.
        if(dbType == FfsDbType.DISORDERS) {
            d = new AbbreviationDictionary(this, new NlDisorderAbbreviationMapping(), new DefaultTokenHandlerImpl() );

        } else if(dbType == FfsDbType.OCCUPATIONS) {
            d = new AbbreviationDictionary(this, new NlOccupationAbbreviationMapping(), new NlOccTokenHandlerImpl() );
            // The encoder is set after construction, so only this occupation dictionary uses
            // LatinEncoderDeOcc, while the language keeps its LatinEncoder.
            d.setEncoder(new LatinEncoderDeOcc());
        }else {
            // Any other dbType, including null, ends here.
            d = new AbbreviationDictionary(this, new DefaultAbbreviationMapping(), new DefaultTokenHandlerImpl() );
        }

        return d;
    }
}
