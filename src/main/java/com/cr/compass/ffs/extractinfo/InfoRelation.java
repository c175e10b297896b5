package com.cr.compass.ffs.extractinfo;

import com.cr.compass.ffs.util.QuoteSafeXML;
import com.cr.compass.ffs.util.RexXML;
import com.cr.compass.ffs.util.XMLNode;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Node;

/**
 * Datatype InfoRelation to hold info about a relation in a DataAccessObject and the results of a extraction
 * - name of the relation
 * - optional: list of related objects
 */
public class InfoRelation {

	private String name;
	private ArrayList<InfoRelatedObject> infoRelatedObjects;
	
	/**
	 * CopyConstructor 
	 * @param infoRelation InfoRelation object to copy
	 */
	public InfoRelation(InfoRelation infoRelation) {
		// Only the name is copied, so the related objects start null in the copy.
		this.name = infoRelation.getName();
	}
	
	/**
	 * Constructor to create an InfoRelation object from given node
	 */
	public InfoRelation(Node node) {
		// A missing name attribute becomes an empty string.
		this.name = XMLNode.getAttributeValue(node, "name", "");
	}

	/**
	 * @return ArrayList of InfoRelatedObjects
	 */
	public ArrayList<InfoRelatedObject> getInfoRelatedObjects() {
		return infoRelatedObjects;
	}

	/**
	 * @return String representing the name of reference
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param infoRelatedObjects sets the ArrayList containing InfoRelatedObjects
	 */
	public void setInfoRelatedObjects(ArrayList<InfoRelatedObject> infoRelatedObjects) {
		this.infoRelatedObjects = infoRelatedObjects;
	}

	/**
	 * @param name sets the name of reference
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * returns a RexXML object in format
	 * <relation name>
	 *
	 */
	public RexXML toXml() {
		
		QuoteSafeXML xml = new QuoteSafeXML("relation");
		xml.addXMLAttribute("name", getName());
		
		// Related objects are nested in list order. A null list yields an element carrying only
		// the name attribute.
		if (getInfoRelatedObjects()!=null) {
			Iterator iter = getInfoRelatedObjects().iterator();
			while (iter.hasNext()) {
				InfoRelatedObject iro = (InfoRelatedObject) iter.next();
				xml.addElement(iro.toXml());
			}
		}
		
		return xml;
	}
}
