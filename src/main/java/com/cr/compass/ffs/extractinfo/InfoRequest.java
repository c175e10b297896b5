package com.cr.compass.ffs.extractinfo;

import com.cr.compass.ffs.util.XMLNode;

import org.w3c.dom.Node;

/**
 * Datatype to hold info about the structure of a request
 * - key of DataAccessObject
 * - DataAccessObject to extract from
 * - system, where object should be extracted from
 * - reference of column value in ResultSet  
 */
public class InfoRequest {
	
	private String systemId;
	private int groupId;
	private String key;
	private String language;
	private String column;
	private InfoDescription infoDescription;

	/**
	 * All reference fields stay null and groupId stays 0 until set.
	 */
	public InfoRequest() {
	}
	
	/**
	 * Constructor to create a Info Request object from given node
	 */
	public InfoRequest(Node node) {
		// String attributes missing from the node default to an empty string. A missing groupId
		// becomes -1, so a parsed request never carries the default 0 unless the node says so.
		this.systemId = XMLNode.getAttributeValue(node, "systemId", "");
		this.key = XMLNode.getAttributeValue(node, "key", "");
		this.language = XMLNode.getAttributeValue(node, "language", "");
		this.column = XMLNode.getAttributeValue(node, "column", "");
		this.groupId = XMLNode.getAttributeValue(node, "groupId", -1);
		// The description is read from the child elements of this same request node.
		this.infoDescription = new InfoDescription(node);
	}
	
	/**
	 * 
	 * @return String representing the reference to column in ResultSource
	 */
	public String getColumn() {
		return column;
	}

	/**
	 * @return int representing the groupId to refer 
	 * to originator
	 */
	public int getGroupId() {
		return groupId;
	}

	/**
	 * @return An InfoDescription object, representing the structure of this object
	 */
	public InfoDescription getInfoDescription() {
		return infoDescription;
	}

	/**
	 * @return The key identifying the DataAccessObject to create
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @return The ISO-639-2 code (for example "de") of language, that the
	 *  data should be fetched for. 
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * @return The ID of the system, the data should be fetched from.
	 */
	public String getSystemId() {
		return systemId;
	}

	/**
	 * @param column in ResultSet to get reference to DataAccessObject
	 */
	public void setColumn(String column) {
		this.column = column;
	}

	/**
	 * @param id identifies a DataAccessObject
	 */
	public void setGroupId(int id) {
		this.groupId = id;
	}

	/**
	 * @param infoDescription setts this object to request
	 */
	public void setInfoDescription(InfoDescription infoDescription) {
		this.infoDescription = infoDescription;
	}

	/**
	 * @param key identifies the DataAccessObject to create
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * @param language the ISO-639-2 code (for example "de") of language, 
	 * that the data should be fetched for. 
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * @param systemId the ID of the system, the data should be fetched from.
	 */
	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}
}
