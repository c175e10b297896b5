package com.cr.compass.ffs.extractinfo;

import com.cr.compass.ffs.util.QuoteSafeXML;
import com.cr.compass.ffs.util.RexXML;

/**
 * Datatype InfoJoinedObject to hold info about the structure of a connected
 * object and the results of a extraction
 * - connected object
 * - optional: list of informations connected objects
 */
public class InfoJoinedObject {

	private InfoDescription infoDescription;
	
	public InfoJoinedObject(InfoDescription infoDescription) {
		this.infoDescription = infoDescription;
	}
	
	/**
	 * @return InfoDescription object for this object
	 */
	public InfoDescription getInfoDescription() {
		return infoDescription;
	}

	/**
	 * @param infoDescription setts this object to joinInfo
	 */
	public void setInfoDescription(InfoDescription infoDescription) {
		this.infoDescription = infoDescription;
	}
	
	/**
	 * returns a RexXML object in format
	 * <joinedObject>
	 *
	 */
	public RexXML toXml() {
		
		// A present description adds its attributes, relations and joins as children. Otherwise an
		// empty joinedObject element is returned.
		QuoteSafeXML xml = new QuoteSafeXML("joinedObject");
		
		if (getInfoDescription()!=null) {
			getInfoDescription().addXml(xml);
		}
		
		return xml;
	}
}
