/*
 * Supplies the Italian language settings and builds abbreviation dictionaries whose tables, token
 * handler and encoder depend on the database type. The structure matches the French settings, but
 * it uses the Italian disorder and occupation tables and the Italian occupation token handler.
 */
package com.cr.compass.ffs.languages.it;

import com.cr.compass.ffs.AbbreviationDictionary;
import com.cr.compass.ffs.DefaultAbbreviationMapping;
import com.cr.compass.ffs.DefaultTokenHandlerImpl;
import com.cr.compass.ffs.DefaultTokenPostProcessor;
import com.cr.compass.ffs.FfsDbType;
import com.cr.compass.ffs.LanguageInfo;
import com.cr.compass.ffs.encoder.LatinEncoder;
import com.cr.compass.ffs.encoder.LatinEncoderDeOcc;

/**
 * Implements details and access methods for all language specific data and methods for Italian support.
 *
 */
public class ItLanguageInfo extends LanguageInfo {


    /**
     * Constructor for ItLanguageInfo. Sets up the Latin encoder and the default token post processor.
     */
    public ItLanguageInfo() {
        // Both fields are inherited from LanguageInfo. The occupation branch below calls
        // setEncoder on the dictionary it builds, not on this object.
        this.encoder = new LatinEncoder();
        this.tokenPostProcessor = new DefaultTokenPostProcessor();
    }


    /**
     * Builds a new dictionary on each call. Disorders get the Italian disorder tables and the
     * default token handler. Occupations get the Italian occupation tables and token handler, with
     * LatinEncoderDeOcc set once the dictionary exists. Any other value, null included because ==
     * against a constant is then false, gets the default tables and token handler.
     */
    public AbbreviationDictionary getAbbreviationDictionary(FfsDbType dbType) {
        AbbreviationDictionary abbreviationDictionary = null;
        if (dbType == FfsDbType.DISORDERS)
            abbreviationDictionary = new AbbreviationDictionary(this, new ItDisorderAbbreviationMapping(), new DefaultTokenHandlerImpl());
        else if (dbType == FfsDbType.OCCUPATIONS) {
            abbreviationDictionary = new AbbreviationDictionary(this, new ItOccupationAbbreviationMapping(), new ItOccTokenHandlerImpl());
            abbreviationDictionary.setEncoder(new LatinEncoderDeOcc());
        } else
            abbreviationDictionary = new AbbreviationDictionary(this, new DefaultAbbreviationMapping(), new DefaultTokenHandlerImpl());
        return abbreviationDictionary;
    }


}
