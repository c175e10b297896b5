package com.cr.compass.ffs.util;

import com.cr.compass.ffs.FfsException;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Vector;

import org.apache.ecs.Doctype;

/**
 * An XML document made of a version declaration, a prolog of
 * document type (DOCTYPE) entries and a single root element.
 * Elements can be added after the document has been created.
 */
public class NewXMLDocument implements Serializable {

    /**
     * The initial value is never returned: the first getEncoding call sets "Unicode", and the
     * constructor's encoding argument never changes it.
     */
    private static boolean encodingInit = false;
    private static String encoding = "UNICODE";	

    private String versionDecl;

    private Vector<Doctype> prolog;
    private RexXML content;

    /**
     * Create a new <code>NewXMLDocument</code> object
     */
    public NewXMLDocument(double version, String encoding, boolean standalone) {
        init(version, encoding, standalone);
    }

    /**
     * Sets the root element, or adds the element to the existing root
     * element.
     */    
    public NewXMLDocument addElement(RexXML element) {

        // The first element becomes the root; every later element is added as a child of that
        // root, never as a sibling.
        if (content == null) {
            content = element;
        } else {
            content.addElement(element);
        }
        return this;
    }

    /**
     * Adds something to the prolog
     * @param element System or Public TagDefinition
     */    
    public NewXMLDocument addToProlog(Doctype element) {
        prolog.addElement(element);
        return this;
    }

    /**
     * Get the encoding value.
     * @return encoding type
     */
    public static String getEncoding() {

        if (!encodingInit) {
            encoding = "Unicode";
            encodingInit = true;
        }
        return encoding;
    }

    /**
     * Initialize the prolog and build the XML version declaration
     */
    private void init(double version, String encoding, boolean standalone) {

        // Two is only the starting capacity; the prolog grows as entries are added.
        prolog = new Vector<Doctype>(2);

        StringBuilder docOutputBuffer = new StringBuilder();
        // Example: 1.0, "UTF-8", false gives <?xml version="1.0" encoding="UTF-8"
        // standalone="no"?> plus a newline. With standalone true no newline follows, and a null or
        // empty encoding drops that attribute.
        docOutputBuffer.append("<?xml version=\"").append(version);
        if (encoding != null && encoding.length() > 0) {
            docOutputBuffer.append("\" encoding=\"" + encoding);
        }
        docOutputBuffer.append("\" standalone=\"");
        if (standalone == true) {
            docOutputBuffer.append("yes\"?>");
        } else {
            docOutputBuffer.append("no\"?>\n");
        }
        versionDecl = docOutputBuffer.toString();
    }

    public void output(OutputStream out) {
        try {
            // getBytes uses the platform default charset; a failed write ends the output with
            // error 3.
            out.write(versionDecl.getBytes());
        } catch (Exception e) {
            throw new FfsException(3, e);
        }

        for (int x = 0; x < prolog.size(); x++) {
            prolog.elementAt(x).output(out);
        }

        if (content != null) {
            content.output(out);
        }
    }

    public void output(PrintWriter out) {
        out.write(versionDecl);

        for (int x = 0; x < prolog.size(); x++) {
            prolog.elementAt(x).output(out);
        }

        if (content != null) {
            content.output(out);
        }
    }

    public final String toString() {
        return versionDecl + toStringWithoutVersion();
    }

    /**
     * Prolog entries appear in neither string form; only the output methods write them.
     */
    public final String toStringWithoutVersion() {
        StringBuilder docOutputBuffer = new StringBuilder();
        if (content != null) {
            docOutputBuffer.append(content.toPrintStringPrintWriter());
        }
        return docOutputBuffer.toString();
    }
}
