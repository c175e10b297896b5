package com.cr.compass.ffs.languages.en;

import com.cr.compass.ffs.TokenPostProcessor;

class EnPluralRemovingTokenPostProcessor implements TokenPostProcessor {
    public EnPluralRemovingTokenPostProcessor() {}

    /**
     * Removes a plural "s" from tokens of more than three chars that do not end in "ss", e.g.
     * "teachers" gives "teacher"; other tokens, null included, come back unchanged.
     */
    public String postProcess(String token) {
        if (token != null && token.length() > 3 && token.endsWith("s") && !token.endsWith("ss")) {
            return token.substring(0, token.length() - 1);
        }
        return token;
    }
}
