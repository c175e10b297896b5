package com.cr.compass.ffs.extractinfo;

import com.cr.compass.ffs.util.RexXML;

import org.w3c.dom.Node;

public class InformationUpdater {

	private InfoRequest request;
	
	public InformationUpdater(Node requestNode) {
		request = new InfoRequest(requestNode);
	}
	
	public InfoRequest getRequest() {
		return request;
	}
	
	/**
	 * Extract values for request
	 * @param extractInfo to use for extraction
	 * @return InfoResult containing extracted values
	 */
	public RexXML update(ExtractInfo extractInfo) {
		
		// Same sequence as InformationExtractor.extract: extraction on the request, then resource
		// release, then XML built from the request.
		extractInfo.extractInfo(request);
		
		extractInfo.freeResources();
		
		return new InfoResult(request).toXml();
	}
}
