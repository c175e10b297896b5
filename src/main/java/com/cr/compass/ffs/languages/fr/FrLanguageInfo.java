/*
 * Supplies the French language settings. The constructor fills the inherited encoder and token
 * post processor, and getAbbreviationDictionary builds a dictionary whose tables, token handler
 * and encoder depend on the database type asked for.
 */
package com.cr.compass.ffs.languages.fr;

import com.cr.compass.ffs.AbbreviationDictionary;
import com.cr.compass.ffs.DefaultAbbreviationMapping;
import com.cr.compass.ffs.DefaultTokenHandlerImpl;
import com.cr.compass.ffs.DefaultTokenPostProcessor;
import com.cr.compass.ffs.FfsDbType;
import com.cr.compass.ffs.LanguageInfo;
import com.cr.compass.ffs.encoder.LatinEncoder;
import com.cr.compass.ffs.encoder.LatinEncoderDeOcc;

public class FrLanguageInfo extends LanguageInfo {

    public FrLanguageInfo() {
        this.encoder = new LatinEncoder();
        this.tokenPostProcessor = new DefaultTokenPostProcessor();
    }


    /**
     * Builds a new dictionary on each call. Disorders get the French disorder tables and the
     * default token handler. Occupations get the French occupation tables and token handler, with
     * LatinEncoderDeOcc set after construction. Any other value, null included because == against
     * a constant is then false, gets the default tables.
     */
    public AbbreviationDictionary getAbbreviationDictionary(FfsDbType dbType) {
        AbbreviationDictionary abbreviationDictionary = null;
        if (dbType == FfsDbType.DISORDERS)
            abbreviationDictionary = new AbbreviationDictionary(this, new FrDisorderAbbreviationMapping(), new DefaultTokenHandlerImpl());
        else if (dbType == FfsDbType.OCCUPATIONS) {
            abbreviationDictionary = new AbbreviationDictionary(this, new FrOccupationAbbreviationMapping(), new FrOccTokenHandlerImpl());
            abbreviationDictionary.setEncoder(new LatinEncoderDeOcc());
        } else
            abbreviationDictionary = new AbbreviationDictionary(this, new DefaultAbbreviationMapping(), new DefaultTokenHandlerImpl());
        return abbreviationDictionary;
    }

}
