/*
 * Holds one related object's name and id, both given at construction; only the name can change
 * later. toXml renders both as a relatedObject element.
 */
package com.cr.compass.ffs.extractinfo;

import com.cr.compass.ffs.util.QuoteSafeXML;
import com.cr.compass.ffs.util.RexXML;

/**
 * Datatype InfoRelatedObject to hold one object of a relation
 * - name of the object, read from DBREL
 * - value: its id in the relation column
 */
public class InfoRelatedObject {

	private String name;
	private String value;

	public InfoRelatedObject(String name, String value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * @return String representing the name of the related object
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return String representing the id of the related object
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param name sets the name of the related object
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * returns a RexXML object in format
	 * <relatedObject name value>
	 */
	public RexXML toXml() {
		QuoteSafeXML xml = new QuoteSafeXML("relatedObject");
		xml.addXMLAttribute("name", getName());
		// Unlike InfoAttribute, a null value is passed on as it is, not replaced by an empty
		// string.
		xml.addXMLAttribute("value", getValue());
		return xml;
	}
}
