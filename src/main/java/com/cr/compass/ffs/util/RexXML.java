/*
 * Extends the ECS XML element to register children under generated keys. It also builds its own
 * start tag with double-quoted attribute values whose inner quotes are escaped.
 * toPrintStringPrintWriter renders the whole element through output into a String.
 */
package com.cr.compass.ffs.util;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;

import org.apache.ecs.Element;
import org.apache.ecs.xml.XML;

/**
 * Derived from XML so as to provide simplified access to
 * attribute content.
 */
public class RexXML extends XML{

    /**
     * Supplies registry keys: each added child gets the next number as its key ("0", "1", "2"), so
     * no child replaces another.
     */
    int localId = 0;

    public RexXML(String elementType) {
        super(elementType);
        setAttributeQuoteChar('"');
    }

    /**
     * Adds an <code>Element</code> to the list of elements for this
     * object.
     */
    public XML addElement(Element eElement) {
        addElementToRegistry(Integer.toString(localId++), eElement);
        return this;
    }

    /**
     *  Create the start tag, i.e. <xxxxx p1="1" p2="2">
     */
    public String createStartTag() {
        StringBuilder buf = new StringBuilder();
        String key;
        String value;

        buf.append(getStartTagChar());
        if (getBeginStartModifierDefined()) {
            buf.append(getBeginStartModifier());
        }
        buf.append(getElementType());

        // An attribute whose value equals NO_ATTRIBUTE_VALUE is written as a bare name, with no
        // equality sign or quotes.
        Enumeration e = getElementHashEntry().keys();

        while (e.hasMoreElements()) {
            key = (String)e.nextElement();

            if (getAttributeFilterState()) {
                value = getAttributeFilter().process(getElementHashEntry().get(key).toString());
            } else {
                // With no attribute filter, a null attribute value makes the whole method return
                // null instead of a tag.
                Object oValue = getElementHashEntry().get(key);
                if (oValue == null) {
                    return null;
                }
                value = oValue.toString();
            }

            buf.append(' ');
            buf.append(alterCase(key));

            if (!value.equalsIgnoreCase(NO_ATTRIBUTE_VALUE)) {
                boolean enclose = true;
                buf.append(getAttributeEqualitySign());
                if (enclose == false) {
                    buf.append(value);
                } else {
                    buf.append('"');
                    // len marks where the value starts, so only the value's own quotes are
                    // rewritten and the opening quote is kept.
                    int len = buf.length();
                    buf.append(value);
                    // Each '"' becomes "&#34;", so a value "hi" (with its quotes) comes out as
                    // &#34;hi&#34;. The loop re-reads buf.length() because each insert adds four
                    // chars.
                    for (int i = len; i < buf.length(); ++i) {
                        if (buf.charAt(i) == '\"') {
                            buf.setCharAt(i, '&');
                            buf.insert(i + 1, "#34;");
                            ++i;
                        }
                    }
                    buf.append('"');
                }
            }
        }

        if (getBeginEndModifierDefined()) {
            buf.append(getBeginEndModifier());
        }

        buf.append(getEndTagChar());
        return buf.toString();
    }

    public String toPrintStringPrintWriter() {

        String returnString = null;
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            this.output(pw);

            StringBuffer sb = sw.getBuffer();
            // The text is taken before the writers are closed, so it is still returned if a close
            // fails.
            returnString = new String(sb);
            sw.close();
            pw.close();
        }
        catch (IOException e) {
        }
        return returnString;
    }
}
