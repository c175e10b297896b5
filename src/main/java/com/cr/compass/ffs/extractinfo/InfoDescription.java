/*
 * Holds three lists that describe what to extract from a data access object: attribute, relation
 * and join descriptions. An instance is built either from an XML node, filling each list from
 * child elements of the matching name, or as a deep copy of another instance, and addXml later
 * writes every entry back out as XML. Lists can be null after the no-argument constructor or a
 * null setter argument, and both the copy constructor and addXml skip a null list.
 */
package com.cr.compass.ffs.extractinfo;

import com.cr.compass.ffs.util.RexXML;
import com.cr.compass.ffs.util.XMLNode;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Node;

/**
 * Datatyp for extraction information of a DataAccessObject
 * - list of InfoAttributes
 * - optional: list of InfoRelations
 * - optional: list of InfoJoins
 */
public class InfoDescription {	
	
	/**
	 * These hold InfoAttribute, InfoJoin and InfoRelation objects; the copy constructor and addXml
	 * cast elements to those types, so any other element type causes ClassCastException there.
	 */
	private ArrayList<Object> infoAttributes;
	private ArrayList<Object> infoJoins;
	private ArrayList<Object> infoRelations;
	
	public InfoDescription() {
	 	super();
	}
	
	/**
	 * CopyConstructor, creates new instances of infoAttributes, infoRelations and infoJoins 
	 */
	public InfoDescription(InfoDescription infoDescription) {
		
		// Each list is a new ArrayList and each element is rebuilt through its type's copy
		// constructor, so the copy shares no list with the source; a null list in the source stays
		// null here.
		ArrayList temp = infoDescription.getInfoAttributes();
		if (temp!=null) {
			ArrayList attributes = new ArrayList();
			Iterator iter = temp.iterator();
			while (iter.hasNext()) {
				InfoAttribute attribute = (InfoAttribute) iter.next();
				attributes.add(new InfoAttribute(attribute));
			}
			this.infoAttributes = attributes;
		}
		
		temp = infoDescription.getInfoRelations();
		if (temp!=null) {
			ArrayList relations = new ArrayList();
			Iterator iter = temp.iterator();
			while (iter.hasNext()) {
				InfoRelation relation = (InfoRelation) iter.next();
				relations.add(new InfoRelation(relation));
			}
			this.infoRelations = relations;
		}
		
		temp = infoDescription.getInfoJoins();
		if (temp!=null) {
			ArrayList joins = new ArrayList();
			Iterator iter = temp.iterator();
			while (iter.hasNext()) {
				InfoJoin join = (InfoJoin) iter.next();
				joins.add(new InfoJoin(join));
			}
			this.infoJoins = joins;
		}
	}
	
	/**
	 * Constructor to create a Info Description object from given node
	 */
	public InfoDescription(Node node) {
		
		// All three lists are assigned new ArrayLists in this constructor, so none of them is null
		// afterwards, unlike after the no-argument constructor.
		ArrayList attributesList = XMLNode.getElements(node, "attribute");
		ArrayList attributes = new ArrayList();
		Iterator iter = attributesList.iterator();
		while (iter.hasNext()) {
			Node attributeNode = (Node) iter.next();
			attributes.add(new InfoAttribute(attributeNode));
		}
		this.infoAttributes = attributes;
		
		ArrayList relationsList = XMLNode.getElements(node, "relation");
		ArrayList relations = new ArrayList();
		iter = relationsList.iterator();
		while (iter.hasNext()) {
			Node relationNode = (Node) iter.next();
			relations.add(new InfoRelation(relationNode));
		}
		this.infoRelations = relations;
		
		ArrayList joinsList = XMLNode.getElements(node, "join");
		ArrayList joins = new ArrayList();
		iter = joinsList.iterator();
		while (iter.hasNext()) {
			Node joinNode = (Node) iter.next();
			joins.add(new InfoJoin(joinNode));
		}
		this.infoJoins = joins;
	}
	
	/**
	 * Appends one element per entry to xml in a fixed order, all attributes, then relations, then
	 * joins, whatever their order in the source node; a null list adds nothing.
	 */
	public void addXml(RexXML xml) {
		
		ArrayList attributes = null;
		if ((attributes=getInfoAttributes())!=null) {
			Iterator iter = attributes.iterator();
			while (iter.hasNext()) {
				InfoAttribute attribute = (InfoAttribute) iter.next();
				xml.addElement(attribute.toXml());
			}
		}
		
		ArrayList relations = null;
		if ((relations=getInfoRelations())!=null) {
			Iterator iter = relations.iterator();
			while (iter.hasNext()) {
				InfoRelation relation = (InfoRelation) iter.next();
				xml.addElement(relation.toXml());
			}
		}
		
		ArrayList joins = null;
		if ((joins=getInfoJoins())!=null) {
			Iterator iter = joins.iterator();
			while (iter.hasNext()) {
				InfoJoin join = (InfoJoin) iter.next();
				xml.addElement(join.toXml());
			}
		}
	}
	/**
	 * @return ArrayList of InfoAttributes
	 */
	public ArrayList getInfoAttributes() {
		return infoAttributes;
	}

	/**
	 * @return ArrayList of InfoJoins
	 */
	public ArrayList getInfoJoins() {
		return infoJoins;
	}

	/**
	 * @return ArrayList of InfoRelations
	 */
	public ArrayList getInfoRelations() {
		return infoRelations;
	}

	/**
	 * @param infoAttributes setts this ArrayList of InfoAttributes
	 */
	public void setInfoAttributes(ArrayList<Object> infoAttributes) {
		// Stores the given list itself rather than a copy, so later changes the caller makes to it
		// show up in this description and in addXml output.
		this.infoAttributes = infoAttributes;
	}

	/**
	 * @param infoJoins sets this ArrayList of InfoJoins
	 */
	public void setInfoJoins(ArrayList<Object> infoJoins) {
		this.infoJoins = infoJoins;
	}

	/**
	 * @param infoRelations sets this ArrayList of InfoRelations
	 */
	public void setInfoRelations(ArrayList<Object> infoRelations) {
		this.infoRelations = infoRelations;
	}

}
