package com.cr.compass.ffs.extractinfo;

import com.cr.compass.ffs.util.QuoteSafeXML;
import com.cr.compass.ffs.util.RexXML;

/**
 * Datatype InfoResult to hold info about the structure and 
 * result of a extraction
 * - request to start
 */
public class InfoResult {

	InfoRequest request;
	
	public InfoResult(InfoRequest request) {
		this.request = request;
	}
	
	/**
	 * @return InfoRequest object which requests can be described
	 */
	public InfoRequest getRequest() {
		return request;
	}
	
	/**
	 * returns a RexXML object in format
	 * <infoResult>
	 *
	 */
	public RexXML toXml() {
		
		QuoteSafeXML xml = new QuoteSafeXML("infoResult");
		
		InfoRequest request;
		// With a null request, a bare infoResult element is returned. Otherwise the key is written
		// as an attribute and the description's children are nested inside.
		if ((request=getRequest())!=null) {
			xml.addXMLAttribute("key", request.getKey());
			
			if (request.getInfoDescription()!=null) {
				request.getInfoDescription().addXml(xml);
			}
		}
		
		return xml;
	}
}
