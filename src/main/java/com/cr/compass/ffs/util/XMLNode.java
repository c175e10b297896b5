/*
 * Static helpers that read DOM attributes with fallbacks and find direct child elements by tag
 * name. The attribute readers return null or the given default in three cases: the node is null,
 * the node is not an element (it has no attribute map and the exception is caught), or the
 * attribute is missing.
 */
package com.cr.compass.ffs.util;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class XMLNode {
 
	public static final String getAttributeValue(Node docEl, String strAttribute)
	{
		Node attribute = null;
		try {
			if (docEl ==null) return null;
			attribute = docEl.getAttributes().getNamedItem(strAttribute);
			if (attribute == null) return null;
			return attribute.getNodeValue();
		} catch (NullPointerException nexp) {
			return null;
		}
	}
	/**
	 * A parse failure also gives the default: "12" yields 12, while "abc" or "1.5" yields
	 * theDefaultValue.
	 */
	public static final int    getAttributeValue(Node docEl, String strAttribute, int theDefaultValue)
	{
		Node attribute = null;
		try {
			if (docEl ==null) return theDefaultValue;
			attribute = docEl.getAttributes().getNamedItem(strAttribute);
			if (attribute == null) return theDefaultValue;
			return (new Integer(attribute.getNodeValue())).intValue();
		} catch (Exception nexp) {
			return theDefaultValue;
		}
	}
	public static final String getAttributeValue(Node docEl, String strAttribute,String theDefaultValue)
	{
		Node attribute = null;
		try {
			if (docEl ==null) return theDefaultValue;
			attribute = docEl.getAttributes().getNamedItem(strAttribute);
			if (attribute == null) return theDefaultValue;
			return attribute.getNodeValue();
		} catch (Exception nexp) {
			return theDefaultValue;
		}
	}
	/**
	 * Only a present attribute is parsed: "TRUE" gives true, while "yes" or "1" gives false, not
	 * the default.
	 */
	public static final boolean getAttributeValue(Node docEl, String strAttribute, boolean theDefaultValue)
	{
		Node attribute = null;
		try {
			if (docEl ==null) return theDefaultValue;
			attribute = docEl.getAttributes().getNamedItem(strAttribute);
			if (attribute == null) return theDefaultValue;
			return (new Boolean(attribute.getNodeValue())).booleanValue();
		} catch (Exception nexp) {
			return theDefaultValue;
		}
	}
	/**
	 * Returns docEl itself if it matches, otherwise the first matching direct child, or null.
	 * Grandchildren are not searched, and docEl must not be null.
	 */
	public static final Node getElement(Node docEl, String strElement)
	{
	 if (docEl.getNodeType() == Node.ELEMENT_NODE && docEl.getNodeName().equals(strElement)) {
	  return docEl;
	 }
	 NodeList childList = docEl.getChildNodes();
	 int    len = childList.getLength();
	 Node results = null;
	 for (int i = 0; i < len; i++) {
	  if (childList.item(i).getNodeType() == Node.ELEMENT_NODE &&
	      childList.item(i).getNodeName().equals(strElement))
	    {
	      results = childList.item(i);
	      break;
	    }
	 }
	 return results;
	}
	/**
	 * Collects all direct child elements with that tag in document order; the list is empty when
	 * none match.
	 */
	public static final java.util.ArrayList<Node> getElements(Node docEl, String strElement)
	{
	 NodeList childList = docEl.getChildNodes();
	 java.util.ArrayList<Node> results =new java.util.ArrayList<Node>();
	 
	 int    len = childList.getLength();
	 for (int i = 0; i < len; i++) {
	  if (childList.item(i).getNodeType() == Node.ELEMENT_NODE &&
	      childList.item(i).getNodeName().equals(strElement))
	    {
	      results.add(childList.item(i));
	    }
	 }
	 return results;
	}
}
