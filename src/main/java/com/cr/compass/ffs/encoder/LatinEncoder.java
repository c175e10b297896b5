/*
 * Maps a single char to its encoded string by looking it up in one of fourteen tables, each
 * covering a block of 5000 code points. A lookup past the end of a table yields a placeholder
 * string and a log entry, and a null or empty table entry yields a single space, so encode never
 * returns null.
 */
package com.cr.compass.ffs.encoder;

import com.cr.compass.ffs.FfsLog;

public class LatinEncoder implements FfsEncoder {
    public LatinEncoder() {
    }
    public String  encode( char c ) {
        String returnString = null; 
        // Picks the table by block: for c = 12345, 12345 / 5000 = 2, so the lookup is
        // LatinEncoder10000.codes[12345 - 10000], which is codes[2345]. A char is at most 65535,
        // so codePage is at most 13 and the default branch is never reached.
        int codePage = c / 5000;
        try {
            switch (codePage) {
            case 0 :
                returnString = LatinEncoder00000.codes[c];
                break;
            case 1 :
                returnString = LatinEncoder05000.codes[c-5000]; 
                break;
            case 2: 
                returnString = LatinEncoder10000.codes[c-10000];
                break;
            case 3: 
                returnString = LatinEncoder15000.codes[c-15000];
                break;
            case 4: 
                returnString = LatinEncoder20000.codes[c-20000];
                break;
            case 5: 
                returnString = LatinEncoder25000.codes[c-25000];
                break;
            case 6: 
                returnString = LatinEncoder30000.codes[c-30000];
                break;
            case 7: 
                returnString = LatinEncoder35000.codes[c-35000];
                break;
            case 8: 
                returnString = LatinEncoder40000.codes[c-40000];
                break;
            case 9: 
                returnString = LatinEncoder45000.codes[c-45000];
                break;
            case 10: 
                returnString = LatinEncoder50000.codes[c-50000];
                break;
            case 11: 
                returnString = LatinEncoder55000.codes[c-55000];
                break;
            case 12: 
                returnString = LatinEncoder60000.codes[c-60000];
                break;
            case 13: 
                returnString = LatinEncoder65000.codes[c-65000];
                break;
            default :
                break;
            }
        }
        catch (IndexOutOfBoundsException IOOBE) {
            // Reached when the offset is past the end of the chosen table; the char is logged in
            // decimal and hex at level 0.
            returnString = "xyz";
            FfsLog.log(0, "Error : LatinEncoder : cannot encode : " + ((int)c) + " " + Integer.toHexString(c)); 
        }
        if (returnString == null || returnString.length() == 0) returnString = " ";
        return returnString;    
    }
}
