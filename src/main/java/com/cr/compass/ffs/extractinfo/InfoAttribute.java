/*
 * Pairs a column name, taken from an XML node, with the value read for it later, and writes both
 * back as an attribute element.
 */
package com.cr.compass.ffs.extractinfo;

import com.cr.compass.ffs.util.QuoteSafeXML;
import com.cr.compass.ffs.util.RexXML;
import com.cr.compass.ffs.util.XMLNode;

import org.w3c.dom.Node;

/**
 * Datatype InfoAttribute to hold an attribute (a column) of a DataAccessObject and its value
 * - name of the attribute
 * - value read from the database
 */
public class InfoAttribute {

	private String name;
	private String value;

	/**
	 * CopyConstructor
	 * @param infoAttribute InfoAttribute object to copy
	 */
	public InfoAttribute(InfoAttribute infoAttribute) {
		// Only the name is copied, so the value starts null in the copy.
		this.name = infoAttribute.getName();
	}

	/**
	 * Constructor to create an InfoAttribute object from given node
	 */
	public InfoAttribute(Node node) {
		// Only the name is taken from the node; the value stays null until setValue is called.
		this.name = XMLNode.getAttributeValue(node, "name", "");
	}

	/**
	 * @return String representing the name of the attribute
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return String representing the value of the attribute
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value sets the value of the attribute
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * returns a RexXML object in format
	 * <attribute name value>
	 */
	public RexXML toXml() {
		// A QuoteSafeXML is built but returned as RexXML, so callers see only the base type.
		QuoteSafeXML xml = new QuoteSafeXML("attribute");
		xml.addXMLAttribute("name", getName());
		// A value that was never set is written as an empty string, so an attribute made by the
		// copy constructor still produces a value attribute.
		xml.addXMLAttribute("value", getValue() == null ? "" : getValue());
		return xml;
	}
}
