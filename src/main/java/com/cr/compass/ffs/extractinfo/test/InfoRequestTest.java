/*
 * Runs one information-extraction request from the command line. It reads the XML file resolved
 * for the fixed name testInfo.xml, parses it into a DOM and hands the root element to
 * InformationExtractor, then prints the extracted result as pretty-printed XML between two log
 * entries.
 */
package com.cr.compass.ffs.extractinfo.test;

import com.cr.compass.ffs.FfsLog;
import com.cr.compass.ffs.FileDataAccess;
import com.cr.compass.ffs.dbextract.FfsDbExtractManagerFactory;
import com.cr.compass.ffs.extractinfo.InformationExtractor;
import com.cr.compass.ffs.util.DomParser;
import com.cr.compass.ffs.util.FileUtil;
import com.cr.compass.ffs.util.RexXML;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class InfoRequestTest {


	public static void main(String[] args) throws IOException {
		
		final String startFile = "testInfo.xml";
		
		FfsLog.log(1, "Start processing start file", startFile);

		final String loadFile = FileDataAccess.getFilenameWithDirectory(startFile);
		final Document dom = new DomParser( true, false ).getDom( FileUtil.fileToString(loadFile) );
		final Element rootElement = dom.getDocumentElement();
		final InformationExtractor informationExtractor = new InformationExtractor(rootElement);
		
		// The extract manager is chosen by the system id that the extractor read from the request,
		// so the extractor must be built from the DOM before this call.
		final RexXML rexXML = informationExtractor.extract(FfsDbExtractManagerFactory.getFfsDbExtractManager(informationExtractor.getRequest().getSystemId(), null));
		
		rexXML.setPrettyPrint(true);
		final String result = rexXML.toString();
		System.out.println(result);
		
		FfsLog.log(1, "Finished processing start file");

	}

}
