package com.cr.compass.ffs.languages.en;

import com.cr.compass.ffs.TokenPostProcessor;

class EnPluralRemovingTokenPostProcessor implements TokenPostProcessor {
    public EnPluralRemovingTokenPostProcessor() {}

    /**
     * Returns the same reference, so a null token comes back as null.
     */
    public String postProcess(String token) {
        // Plurals are kept; the token is returned unchanged
        return token;
    }
}
