package com.cr.compass.ffs.extractinfo;

import com.cr.compass.ffs.util.RexXML;

import org.w3c.dom.Node;

public class InformationExtractor {

	private InfoRequest request;
	
	public InformationExtractor(Node requestNode) {
		request = new InfoRequest(requestNode);
	}
	
	/**
	 * Extract values for request
	 * @param extractInfo to use for extraction
	 * @return InfoResult containing extracted values
	 */
	public RexXML extract(ExtractInfo extractInfo) {
	
		// Resources are freed before the XML is built, so the result comes from the request object
		// alone.
		extractInfo.extractInfo(request);
		
		extractInfo.freeResources();
		
		return new InfoResult(request).toXml();
	}
	
	public InfoRequest getRequest() {
		return request;
	}

	public void setRequest(InfoRequest request) {
		this.request = request;
	}

}
