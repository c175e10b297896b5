/*
 * Builds the XML pieces of client responses: error, info, search and update nodes, plus the text
 * of a document wrapping a command and its result. The document uses an encoding held in a static
 * field that callers may replace.
 */
package com.cr.compass.ffs.xml;

import com.cr.compass.ffs.FfsErrorCodes;
import com.cr.compass.ffs.util.NewXMLDocument;
import com.cr.compass.ffs.util.RexXML;

public class FfsClientUtil implements FfsErrorCodes {

	/**
	 * Taken from NewXMLDocument once when the class loads; setENCODING replaces it for every later
	 * makeResponse call.
	 */
	private static String ENCODING = NewXMLDocument.getEncoding();

	public static String getENCODING() {
		return (ENCODING);
	}
	public static String getErrorName(int error) {
		// The code indexes ERRORNAMES directly, so a negative code or one past the array's end
		// throws ArrayIndexOutOfBoundsException.
		return (ERRORNAMES[error]);
	}
	public static RexXML makeErrorResponseNode(int error) {
		return (FfsClientUtil.makeErrorResponseNode(error, FfsErrorCodes.ERRORNAMES[error]));
	}
	public static RexXML makeErrorResponseNode(int error, String errorText){
		RexXML element = new RexXML("errorDescription");
		element.addXMLAttribute("errorCode", error + "");
		element.addXMLAttribute("errorText", errorText);
		return(element);
	}

	public static RexXML makeInfoResponseNode() {
		return new RexXML("infoResponse");
	}

	public static String makeResponse(RexXML command, RexXML result) {
		// With a command node, result becomes that command's child; with a null command, result is
		// the document's only top element.
		NewXMLDocument doc = new NewXMLDocument(1.0, ENCODING, true);
		if (command != null) {
			doc.addElement(command);
			command.addElement(result);
		} else {
			doc.addElement(result);
		}
		return (doc.toString());
	}

	public static RexXML makeSearchResponseNode() {
		return new RexXML("searchResponse");
	}

	public static RexXML makeUpdateResponseNode() {
		return new RexXML("updateResponse");
	}

	public static void setENCODING(String string) {
		ENCODING = string;
	}
}
