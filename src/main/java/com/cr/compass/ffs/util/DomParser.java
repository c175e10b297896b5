/*
 * Parses XML text into a W3C DOM document and can strip every non-element node below the root
 * element. The constructor configures one factory and builds one DocumentBuilder, which each
 * getDom call reuses. Parse errors are logged, and getDom then returns null instead of throwing.
 * By default getDom runs the recursive filter, so the returned tree holds only elements and their
 * attributes.
 */
package com.cr.compass.ffs.util;

import com.cr.compass.ffs.FfsLog;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DomParser {
  private DocumentBuilderFactory docBuilderFac;
  private DocumentBuilder xmlBuilder;

  public DomParser() {
    this( false , false);
  }

  public DomParser(boolean ignoreWhitespace, boolean validating) {
    docBuilderFac = DocumentBuilderFactory.newInstance();
    docBuilderFac.setValidating(validating);
    docBuilderFac.setIgnoringElementContentWhitespace(ignoreWhitespace);
    // keep external entities from being resolved while parsing
    try {
      // If the factory rejects either feature, the error is logged and construction goes on with
      // the factory's default entity handling.
      docBuilderFac.setFeature("http://xml.org/sax/features/external-general-entities", false);
      docBuilderFac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    } catch (ParserConfigurationException e) {
      FfsLog.log( 10 , "ParserConfigurationException occured",e);
    }
    try {
      xmlBuilder = docBuilderFac.newDocumentBuilder();
    } catch (ParserConfigurationException e) {
      FfsLog.log( 10 , "ParserConfigurationException occured",e);
    }
  }
  
  /**
   * Used to remove all non-element nodes in an XML DOM tree.
   */
  public void filterIgnoreableNodes(Document doc)
  {
    filterIgnoreableNodes(doc.getDocumentElement());
  }
  
  /**
   * Removes text, comment, CDATA and processing-instruction children at every depth, so
   * <a>hi<!--x--><b/></a> becomes <a><b/></a>; text content is lost too.
   */
  public void filterIgnoreableNodes(Node docEl)
  {
    NodeList childList = null;
    Node currentNode = null;
    int nodeType = -1;
    childList = docEl.getChildNodes();
    // Walks backward because the child list is live: removing item i shifts the later items down,
    // which a forward loop would skip.
    for(int i = childList.getLength() - 1; i >= 0; i--){
      currentNode = childList.item(i);
      nodeType = currentNode.getNodeType();
      switch (nodeType) {
      case Node.ELEMENT_NODE:
       filterIgnoreableNodes(currentNode);
       break;
      default:
        docEl.removeChild(currentNode);
      }
    }
  }
  
  public Document getDom(String xml)
  {
    return getDom(xml,true);
  }
  
  public Document getDom(String xml,boolean removeWhitespace)
  {
    Document doc = null;
    try {
      doc = xmlBuilder.parse(new InputSource(new StringReader(xml)));
    } catch (SAXException e) {
      FfsLog.log(10 , "SAXException occured",e);
    } catch (IOException e) {
      FfsLog.log(10 , "IOException occured",e);
    }
  
    // On a SAX or I/O failure doc stays null, so filtering is skipped and null is returned.
    if (removeWhitespace && doc != null) {
      filterIgnoreableNodes(doc);
    }
    
    return doc;
  }
}
