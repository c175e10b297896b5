/*
 * Tests infoRequest and updateRequest responses from DirectCallLocalSearch by checking their exact
 * XML text, so attribute order and spacing matter.
 */
package com.cr.compass.ffs.extractinfo;

import com.cr.compass.ffs.call.DirectCallLocalSearch;
import com.cr.compass.ffs.util.FileUtil;

import org.junit.Assert;
import org.junit.Test;

/** infoRequest and updateRequest answered from the rows of colaSearch. */
public class InfoRequestResponseTest {

	@Test
	public void infoRequestGivesAttributesRelationsAndJoin() throws Exception {
		// The request is read from testInfo.xml with FileUtil.fileToString.
		String response = DirectCallLocalSearch.processRequest(FileUtil.fileToString("testInfo.xml"));
		Assert.assertTrue(response, response.startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\"?>"
				+ "<infoResponse><infoResult key=\"023612\"><attribute name=\"de_Name\" value=\"Maler\"></attribute>"));
		// An attribute with no data is still written, with an empty value.
		Assert.assertTrue(response, response.contains("<attribute name=\"Beruf_hat_Klausel\" value=\"\"></attribute>"));
		Assert.assertTrue(response, response.contains("<relatedObject name=\"Fragebogen Allgemein\" value=\"F1\"></relatedObject>"
				+ "<relatedObject name=\"Fragebogen Gefahr\" value=\"F2\"></relatedObject></relation>"));
		Assert.assertTrue(response, response.contains("<relatedObject name=\"Berufsklasse 3\" value=\"K3\"></relatedObject>"));
		// The two blanks between name and value are part of the expected text.
		Assert.assertTrue(response, response.contains("<join name=\"Berufs_ID\"  value=\"023612\"><joinedObject>"
				+ "<attribute name=\"Pursuit_ID\" value=\"P0100\"></attribute><attribute name=\"de_Name\" value=\"Fassaden streichen\">"));
		// Splitting on the tag gives one more piece than there are tags, so 3 means exactly three
		// joined objects.
		Assert.assertEquals(3, response.split("<joinedObject>").length - 1);
	}

	@Test
	public void updateRequestGivesUpdateResponse() {
		// The updateRequest asks for only de_Name of key E11, and the response wraps just that
		// attribute in an infoResult.
		String response = DirectCallLocalSearch.processRequest("<updateRequest systemId=\"localSearch\" groupId=\"2128\""
				+ " key=\"E11\" column=\"Disorder_ID\" language=\"de\"><attribute name=\"de_Name\"/></updateRequest>");
		Assert.assertEquals("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\"?><updateResponse><infoResult key=\"E11\">"
				+ "<attribute name=\"de_Name\" value=\"Diabetes mellitus Typ 2\"></attribute></infoResult></updateResponse>", response);
	}
}
