package com.cr.compass.ffs.extractinfo;

import com.cr.compass.ffs.util.QuoteSafeXML;
import com.cr.compass.ffs.util.RexXML;
import com.cr.compass.ffs.util.XMLNode;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Node;

/**
 * Datatype InfoJoin to hold info about the structure of a join in a DataAccessObject 
 * and the results of a extraction
 * - reference Table to join
 * - reference name of column in ResultSet
 * - extracted value => only for perform transformation
 * - list of informations about related objects
 * - optional: list of informations connected objects
 */
public class InfoJoin {
	
	private String name;
	private String table;
	private String column;
	private String value;
	private InfoDescription infoDescription;
	private ArrayList<InfoJoinedObject> infoJoinedObjects;

	/**
	 * CopyConstructor, creates a new instance of InfoDescription 
	 */
	public InfoJoin(InfoJoin infoJoin) {
		
		// Copies name, table and column, and deep-copies the description. Value and the joined
		// objects are left null in the copy. A null description in the source raises a
		// NullPointerException in the InfoDescription copy constructor.
		this.name = infoJoin.getName();
		this.table = infoJoin.getTable();
		this.column = infoJoin.getColumn();
		this.infoDescription = 
			new InfoDescription(infoJoin.getInfoDescription());
	}
	
	/**
	 * Constructor to create a Info Join object from given node
	 */
	public InfoJoin(Node node) {
		
		// Missing attributes default to an empty string, never null.
		this.name = 
			XMLNode.getAttributeValue(node, "name", "");
		this.table = 
			XMLNode.getAttributeValue(node, "table", "");
		this.column = 
			XMLNode.getAttributeValue(node, "column", "");
		
		// Built from this same node, so the attribute, relation and join children of the join
		// element form its description.
		this.infoDescription = new InfoDescription(node);
	}

	/**
	 * @return name of column to join
	 */
	public String getColumn() {
		return column;
	}

	/**
	 * @return InfoDescription object for this join
	 */
	public InfoDescription getInfoDescription() {
		return infoDescription;
	}

	/**
	 * @return ArrayList of InfoJoinedObjects
	 */
	public ArrayList<InfoJoinedObject> getInfoJoinedObjects() {
		return infoJoinedObjects;
	}

	/**
	 * @return name of join
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return table to join
	 */
	public String getTable() {
		return table;
	}
	
	/**
	 * @return value to use for Join
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param column setts the name of column to join
	 */
	public void setColumn(String column) {
		this.column = column;
	}

	/**
	 * @param infoDescription setts this object to joinInfo
	 */
	public void setInfoDescription(InfoDescription infoDescription) {
		this.infoDescription = infoDescription;
	}

	/**
	 * @param infoJoinedObjects setts this list of InfoJoinedObjects
	 */
	public void setInfoJoinedObjects(ArrayList<InfoJoinedObject> infoJoinedObjects) {
		this.infoJoinedObjects = infoJoinedObjects;
	}

	/**
	 * @param name setts the name of this join
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param table sets the name of table to join
	 */
	public void setTable(String table) {
		this.table = table;
	}
	
	/**
	 * @param value setts the value for Join
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * returns a RexXML object in format
	 * <join name value>
	 *
	 */
	public RexXML toXml() {
		
		QuoteSafeXML xml = new QuoteSafeXML("join");
		// Only name, value and the joined objects are written. Table, column and the description
		// are not part of the output.
		xml.addXMLAttribute("name", getName());
		xml.addXMLAttribute(" value", getValue());
		
		// Joined objects, when set, are nested as child elements in list order.
		if (getInfoJoinedObjects()!=null) {
			Iterator iter = getInfoJoinedObjects().iterator();
			while (iter.hasNext()) {
				InfoJoinedObject ijo = (InfoJoinedObject) iter.next();
				xml.addElement(ijo.toXml());
			}
		}
		
		return xml;
	}
}
