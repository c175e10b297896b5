package com.cr.compass.ffs.util;

import org.apache.ecs.Element;
import org.apache.ecs.xml.XML;

/**
 * Attribute values are escaped as they are added, so they are stored already escaped.
 */
public class QuoteSafeXML extends RexXML {

    
    public QuoteSafeXML(String _elementType) {
        super(_elementType);
        setAttributeQuoteChar('"');
    }

    @Override
    public Element addAttribute(String name, String value) {
        super.addAttribute(name, escapeSpecialCharacters(value));
        return this;
    }

    @Override
    public XML addXMLAttribute(String name, String value) {
        // Goes through the same escaping path as addAttribute.
        super.addAttribute(name, escapeSpecialCharacters(value));
        return this;
    }

    /**
     * Escapes XML special characters and newlines in the passed in
     * string.
     * 
     * @param str The original string.
     * @return The transformed string.
     */
    public static String escapeSpecialCharacters(String str) {
        String returnString;

        // "&" must be replaced first, or the "&" in the later "&lt;" and "&quot;" would be escaped
        // again. Example: a<b&"c" becomes a&lt;b&amp;&quot;c&quot;.
        returnString = replaceChars(str, "&", "&amp;");
        returnString = replaceChars(returnString, "<", "&lt;");
        returnString = replaceChars(returnString, ">", "&gt;");
        // A newline becomes the literal text "&amp;cr; " with a trailing space, which reads back
        // as "&cr; ", not as a newline.
        returnString = replaceChars(returnString, "\n", "&amp;cr; ");
        returnString = replaceChars(returnString, "\"", "&quot;");
        returnString = replaceChars(returnString, "\'", "&apos;");
        return returnString;
    }
    
    /**
     * Replaces all instances of a substring in the passed in
     * string with another substring.
     * 
     * @param str The string to replace the substrings in.
     * @param from The substring to be replaced.
     * @param to The replacement substring.
     * @return The newly constructed string.
     */
    public static String replaceChars(String str, String from, String to) {
        int idx;
        String returnString = str;

        if (returnString != null)
        {
            idx = returnString.indexOf(from);
            if (idx != -1) {
                StringBuilder newStr = new StringBuilder(returnString);
                int lengthPlus = from.length();

                while (idx > -1) {
                    newStr.replace(idx, idx + lengthPlus, to);
                    returnString = newStr.toString();
                    idx = returnString.indexOf(from, idx + lengthPlus);
                }
            }
        }
        else {
            returnString = "";
        }

        return returnString;
    }
    

}
