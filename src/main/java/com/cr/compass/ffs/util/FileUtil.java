/*
 * Reads a whole text file into one string, choosing the charset from a leading byte order mark.
 */
package com.cr.compass.ffs.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;

public class FileUtil {

    private FileUtil() {
    }

    public static String fileToString(String fileName) throws IOException {
        FileInputStream fileInputStream = null;
        PushbackInputStream pushbackInputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        String currentLine = null;
        int numberOfLinesRead = 0;
        StringBuilder returnString = new StringBuilder();
        String currentFileEncoding = System.getProperty("file.encoding");
        byte[] initialBytes = new byte[2];
        int firstByte = 0;
        int secondByte = 0;

        fileInputStream = new FileInputStream(fileName);
        pushbackInputStream = new PushbackInputStream(fileInputStream, 2);

        // If fewer than two bytes are available, detection is skipped and the platform default
        // from file.encoding is used.
        if (pushbackInputStream.available() >= 2) {
            //we can read some info
            pushbackInputStream.read(initialBytes, 0, 2);
            firstByte = initialBytes[0];
            // Java bytes are signed, so 0xFF reads as -1; adding 256 gives 255 for comparison with
            // the mark values.
            if (firstByte < 0) {
                firstByte = 256 + firstByte;
            }
            secondByte = initialBytes[1];
            if (secondByte < 0) {
                secondByte = 256 + secondByte;
            }
            // FF FE and FE FF are the two UTF-16 byte order marks; any other pair keeps the
            // default encoding.
            if ((firstByte == 255 && secondByte == 254)
                    || (firstByte == 254 && secondByte == 255)) {
                currentFileEncoding = "Unicode";
            }
            // Pushes both bytes back so the reader decodes from the start of the file, mark
            // included.
            pushbackInputStream.unread(initialBytes);
        }

        inputStreamReader = new InputStreamReader(pushbackInputStream, currentFileEncoding);
        //Create a reader to start reading the contents.
        bufferedReader = new BufferedReader(inputStreamReader);

        //Read all the file and produce a string.
        while ((currentLine = bufferedReader.readLine()) != null) {
            // Every line gets a "\n" whatever the file used: "a\r\nb" yields "a\nb\n", with a
            // final newline added even if the file had none.
            returnString.append(currentLine);
            returnString.append("\n");
            numberOfLinesRead++;
        }
        //Close the stream reading.
        bufferedReader.close();
        return returnString.toString();
    }

}
