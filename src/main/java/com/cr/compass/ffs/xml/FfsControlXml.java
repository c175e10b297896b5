/*
 * Runs one XML command through FfsControl. The constructor reads the element name and dispatches
 * to prepare, search, searchDuplicates, searchMatch or update. Each of these copies the element's
 * attributes, with defaults, into the shared ctrl before handing control to Preparer, a Searcher
 * or ctrl itself. Only search keeps a result, a searchResult element read back through getResult.
 * searchDuplicates and searchMatch instead stream semicolon-separated quoted lines to a file or to
 * standard output. All work happens in the constructor, so each instance serves exactly one
 * command.
 */
package com.cr.compass.ffs.xml;

import com.cr.compass.ffs.Candidate;
import com.cr.compass.ffs.DataEntry;
import com.cr.compass.ffs.DatabaseDataAccess;
import com.cr.compass.ffs.DatabaseDataSpecification;
import com.cr.compass.ffs.FfsControl;
import com.cr.compass.ffs.FfsDataAccess;
import com.cr.compass.ffs.FfsDataSpecification;
import com.cr.compass.ffs.FfsDbType;
import com.cr.compass.ffs.FfsException;
import com.cr.compass.ffs.FfsFilter;
import com.cr.compass.ffs.FfsLog;
import com.cr.compass.ffs.FileDataAccess;
import com.cr.compass.ffs.FileDataSpecification;
import com.cr.compass.ffs.Preparer;
import com.cr.compass.ffs.SearchMode;
import com.cr.compass.ffs.Searcher;
import com.cr.compass.ffs.external.ICandidate;
import com.cr.compass.ffs.external.IFfsData;
import com.cr.compass.ffs.util.NewXMLDocument;
import com.cr.compass.ffs.util.QuoteSafeXML;
import com.cr.compass.ffs.util.RexXML;
import com.cr.compass.ffs.util.XMLNode;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Node;

public class FfsControlXml implements SearchMode {

	/**
	 * Carries every setting of the one command; handlers fill it attribute by attribute and only
	 * then start the work that reads it.
	 */
	private FfsControl ctrl = new FfsControl();
	/**
	 * Stays null unless the command was search.
	 */
	private RexXML result;

	public FfsControlXml(Node node) throws FfsException {
		this(node, null);
	}

	/**
	 * conn may be null (the one-argument constructor passes null); it is set before dispatch so
	 * every handler's ctrl sees it.
	 */
	public FfsControlXml(Node node, Connection conn) throws FfsException {
		
		ctrl.setConnection(conn);
		String command = node.getNodeName();
		ctrl.setCommand(command);
		
		if (command.equals("prepare")) {
			prepare(node);
		} else if (command.equals("search")){
			search(node);
		} else if (command.equals("searchDuplicates")){
			searchDuplicates(node);
		} else if (command.equals("searchMatch")){
			searchMatch(node);
		} else if (command.equals("update")){
			update(node);
		} else {
			// An unknown element name is only printed: nothing is thrown, and getResult then
			// returns null.
			System.out.println("illegal Action" + node);
		}
	}

	/**
	 * Writes one record's duplicates. With more than one valid hit, and one of the hits being the
	 * searched record itself, every valid hit is written as "id";"techCode";"text";"quality". With
	 * no valid hit, the record alone is written with quality 0. Exactly one valid hit writes
	 * nothing.
	 */
	private void dumpDuplicates(BufferedWriter out, IFfsData searchString, Searcher fs) {
		FfsLog.log(20, "Searchdata: ", searchString);
		FfsLog.log(20, "Searchdata (getText): ", searchString.getText().toString());
		FfsLog.log(20, "searcher.getResults().length()" + (fs.getResults().length));
		if (fs.getResults() != null) {
			for (int i= 0; i < fs.getResults().length; i++) {
				if (fs.getResults()[i] != null) {
					if (fs.getResults()[i].getData()!= null) {
						if (fs.getResults()[i].getData().getText() != null) {
							FfsLog.log(20, "searcher.getResults()["+i+"].getData: "+ fs.getResults()[i].getData().getText().toString());
						}
						FfsLog.log(20, "searcher.getResults()["+i+"].getQuality: " + fs.getResults()[i].getQuality());
					}
				} else {
					FfsLog.log(20, "searcher.getResults()[" + i + "] is null");
				}
			}
		}
		FfsLog.log(20, "Searcher getValidResults (at dumpDuplicates): ", fs.getValidResults());
		try {
			if (fs.getValidResults() > 1) {
				// dumpen wenn noch Daten vorhanden sind die nicht identisch mit dem durchsuchten String sind
				boolean weiter = false;
				for (int i = 0; i < fs.getResults().length; i++) {
					if (fs.getResults()[i] != null) {
						if (fs.getResults()[i].getData() != null) {
							FfsLog.log(20, "searcher.getResults()[" + i +"].getData():", fs.getResults()[i].getData());
							FfsLog.log(20, "searcher.getResults()[" + i +"].getData().getText(): " + fs.getResults()[i].getData().getText().toString());
							// Compares references, not text: a hit with equal text that is a
							// different object does not set weiter.
							if (fs.getResults()[i].getData()== searchString) {
								weiter = true;
								FfsLog.log(20, "weiter: ", Boolean.valueOf(weiter));
							}
						}
					}
				}
				if (weiter) {
					out.write("\n");
					// Reads the first getValidResults() entries with no null checks, unlike the
					// logging loop above.
					for (int i = 0; i < fs.getValidResults(); i++) {
						ICandidate candidate = fs.getResults()[i];
						String techCode = candidate.getData().getTechCode();
						String techCodeToWrite = "";
						if (techCode != null) {
							// The tech code column exists only when non-null. Techcode A1 on
							// record 7 with text abc and quality 900 gives "7";"A1";"abc";"900";
							// without a tech code it gives "7";"abc";"900".
							techCodeToWrite = techCode + "\";\"";
						}
						out.write("\""
							+ candidate.getData().getId()
								+ "\";\""
								+ techCodeToWrite
								+ candidate.getData().getText()
								+ "\";\""
								+ candidate.getQuality()
								+ "\"\n");
					}
				}
			} else if (fs.getValidResults() < 1){
				out.write("\n");
				String techCode = searchString.getTechCode();
				String techCodeToWrite = "";
				if (techCode != null) {
					techCodeToWrite = techCode + "\";\"";
				}
				out.write("\"" + searchString.getId() + "\";\"" + techCodeToWrite + searchString.getText() + "\";\"" + "0" + "\"\n");
			}
		} catch (IOException ex) {
			// The method has no throws clause, so FfsException must be unchecked; the IOException
			// leaves wrapped with code 3.
			throw new FfsException(3, ex);
		}
	}

	/**
	 * Looks first for a fileDataSpecification child, then for databaseDataSpecification. Only an
	 * element actually found gets a filter; with neither element, an unfiltered database spec
	 * comes back early.
	 */
	private FfsDataSpecification extractDataSpecification(Node node) {
		FfsDataSpecification ds = null;
		Node dataNode = XMLNode.getElement(node, "fileDataSpecification");

		if (dataNode != null) {
			FileDataSpecification fds = new FileDataSpecification();
			fds.setFileName(XMLNode.getAttributeValue(dataNode, "fileName","test"));
			fds.setKeyLength(XMLNode.getAttributeValue(dataNode, "keyLen", 8));
			fds.setKeyStart(XMLNode.getAttributeValue(dataNode, "keyStart", 0));
			fds.setTextLength(XMLNode.getAttributeValue(dataNode, "textLen", 80));
			fds.setTextStart(XMLNode.getAttributeValue(dataNode, "textStart", 8));
			// The defaults fit together: keyStart 0 + keyLen 8 = textStart 8, and textStart 8 +
			// textLen 80 = recLen 88.
			fds.setRecordLength(XMLNode.getAttributeValue(dataNode, "recLen", 88));
			fds.setEncoding(XMLNode.getAttributeValue(dataNode, "encoding", "ASCII"));
			ds = fds;
		} else {
			dataNode = XMLNode.getElement(node, "databaseDataSpecification");
			if (dataNode != null) {
				ds = new DatabaseDataSpecification();
				
			} else {
				// without a data specification the database is read, unfiltered
				return new DatabaseDataSpecification();
			}
		}
		// dataNode is the spec element just found, so filterSpecification children are looked up
		// under it, not under the command element.
		ds.setFilter(extractFilterSpecification(dataNode));
		return ds;
	}

	/**
	 * Adds the text attribute of each filterSpecification child, skipping missing or empty ones;
	 * no children yields an empty filter.
	 */
	private FfsFilter extractFilterSpecification(Node node) {
		FfsFilter f = new FfsFilter();
		ArrayList al = XMLNode.getElements(node, "filterSpecification");
		for(int i=0; i<al.size(); i++) {
			String text = XMLNode.getAttributeValue((Node) al.get(i), "text", "");
			if (text.length() > 0) {
				f.add(text);
			}
		}
		return f;
	}
	
	private void prepare(Node node) throws FfsException {
		// The log level is set before the log calls below, so they obey the requested level.
		FfsLog.setLogLevel(XMLNode.getAttributeValue(node, "logLevel",	1));
		ctrl.setSystemId(XMLNode.getAttributeValue(node, "systemId", "").trim());
		ctrl.setGroupId(XMLNode.getAttributeValue(node, "groupId", -1));
		ctrl.setKeepInMemory(XMLNode.getAttributeValue(node, "keepInMemory",true));
		ctrl.setLanguage(XMLNode.getAttributeValue(node, "language", "de").trim());
		String s = XMLNode.getAttributeValue(node, "dbType", "").trim();
		FfsDbType dbType = FfsDbType.getDbType(s);
		ctrl.setDbType(dbType);
		FfsDataSpecification ds = extractDataSpecification(node);
		ctrl.setFfsDataSpecification(ds);
		FfsLog.log(1, "prepare started");
		FfsLog.log(1, "System: ", ctrl.getSystemId());
		FfsLog.log(1, "Group: ", ctrl.getGroupId());
		FfsLog.log(1, "Language: ", ctrl.getLanguage());
		// Preparer reads everything placed on ctrl above, including the data specification and
		// dbType.
		new Preparer().prepare(ctrl);
		FfsLog.log(1, "prepare finished");
	}

	/**
	 * Unlike searchDuplicates and searchMatch, this goes through ctrl.search() and keeps the hits
	 * as this object's result.
	 */
	private void search(Node node) {
		FfsLog.setLogLevel(XMLNode.getAttributeValue(node, "logLevel",
				1));
		ctrl.setSearchString(XMLNode.getAttributeValue(node, "searchString", ""));
		ctrl.setMinQuality(XMLNode.getAttributeValue(node, "minQuality", 350));
		ctrl.setMaxResults(XMLNode.getAttributeValue(node, "maxResults", 150));
		ctrl.setIdentityMatch(
				XMLNode.getAttributeValue(node, "identityMatch", null));
		ctrl.setFilterHierarchy(
				XMLNode.getAttributeValue(node, "filter", false));

		ctrl.setLanguage(XMLNode.getAttributeValue(node, "language", "de").trim());
		ctrl.setSystemId(XMLNode.getAttributeValue(node, "systemId", "").trim());
		ctrl.setGroupId(XMLNode.getAttributeValue(node, "groupId", -1));

		Searcher fs = ctrl.search();
		
		// The second call's returned document is not kept; the call matters because it stores the
		// element for getResult.
		RexXML result = search1ResultsToXml(fs);
		searchResultsToXml(result);
	}

	/**
	 * Converts only the first getValidResults() entries of getResults(), in array order. For
	 * example, 3 valid hits give totalResults="3" and three candidate children.
	 */
	private RexXML search1ResultsToXml(Searcher fs) {
		RexXML result = new RexXML("searchResult");
		result.setPrettyPrint(true);
		result.addXMLAttribute("totalResults", fs.getValidResults() + "");
		for (int i = 0; i < fs.getValidResults(); i++) {
			result.addElement(candidateToXml(fs.getResults()[i]));
		}
		return result;
	}

	private RexXML candidateToXml(ICandidate candidate) {
		QuoteSafeXML element = new QuoteSafeXML("candidate");
		// key is added only when the data has a tech code, so candidate elements may differ in
		// their attribute set.
		String techCode = candidate.getData().getTechCode();
		if (techCode != null) {
			element.addXMLAttribute("key", techCode);
		}
		element.addXMLAttribute("id", candidate.getData().getId() + "");
		element.addXMLAttribute("text", candidate.getData().getText());
		element.addXMLAttribute("quality", candidate.getQuality() + "");
		return element;
	}

	/**
	 * Gibt alle gleichen Einträge eines Systems aus
	 */
	private void searchDuplicates(Node node) throws FfsException {
		BufferedWriter out = null;
		FfsLog.log(1, "search for duplicates started");
		// Mode 2 and maxResults 1000 are fixed here; together with minQuality 1000 below, they
		// override any attributes of those names, which this command never reads.
		ctrl.setSearchMode(2);
		FfsLog.setLogLevel(XMLNode.getAttributeValue(node, "logLevel", 1));
		ctrl.setMaxResults(1000);
		ctrl.setIdentityMatch(XMLNode.getAttributeValue(node, "identityMatch",	null));
		ctrl.setFilterHierarchy(XMLNode.getAttributeValue(node,	"filter", false));
		ctrl.setLanguage(XMLNode.getAttributeValue(node, "language", "de"));
		ctrl.setSystemId(XMLNode.getAttributeValue(node, "systemId", ""));
		ctrl.setGroupId(XMLNode.getAttributeValue(node, "groupId", -1));
		// Check for Output filename
		String outputFilename = XMLNode.getAttributeValue(node, "outputFilename", "");
		String outputFileEncoding = XMLNode.getAttributeValue(node, "outputFileEncoding", "ISO8859_1");
		Searcher searcher = new Searcher(ctrl);
		ctrl.setMinQuality(1000);
		searcher.init();

		FfsDataAccess dataAccess;
		// Records come from the searcher's own data access, so every record of that data is
		// searched against the same data.
		dataAccess = searcher.getDataAccess();
		dataAccess.beginDataAccess();
		Iterator it = dataAccess.iterateData();
		IFfsData searchString = null;
		
		
		// Standard output is the default; it is only flushed, never closed, since closing it would
		// close System.out for the whole process.
		OutputStream os = System.out;
		try {
			try {
				// Handle output-File
				if (outputFilename != null && outputFilename.length() > 0) {
					os = new FileOutputStream(outputFilename);
				}
			} catch (FileNotFoundException ex) {
				// Failing to open the file maps to code 7, an unknown outputFileEncoding to code
				// 8.
				throw new FfsException(7, ex);
			}

			OutputStreamWriter osw;
			try {
				osw = new OutputStreamWriter(os, outputFileEncoding);
			} catch (UnsupportedEncodingException ex) {
				throw new FfsException(8, ex);
			}
			out = new BufferedWriter(osw);
			NewXMLDocument doc = new NewXMLDocument(1.0, NewXMLDocument.getEncoding(), true );
			RexXML searchDuplicates = new RexXML("searchDuplicates");
			doc.addElement(searchDuplicates);
			searchDuplicates.setPrettyPrint(true);		
		
			while (it.hasNext()) {
				searchString = (IFfsData) it.next();
				FfsLog.log(20, "Data searched duplicate: " + searchString.getText().toString());
				// search1 replaces the searcher's results for each record; dumpDuplicates reads
				// them before the next record overwrites them.
				searcher.search1(searchString.getText());
				dumpDuplicates(out, searchString, searcher);
			}
			try {
				if (os == System.out) {
					out.flush();
				} else {
					out.close();
				}
			} catch (IOException ex) {
				throw new FfsException(7, ex);
			}
		} finally {
			// on a failure the file is still open here; on success this second close does nothing
			if (os != System.out) {
				try {
					os.close();
				} catch (IOException ex) {
					FfsLog.exception(ex);
				}
			}
			// endDataAccess runs even when writing fails, but freeResources below runs only on
			// success.
			dataAccess.endDataAccess();
		}
		searcher.freeResources();
		FfsLog.log(1, "search for duplicates finished");
	}
	
	/**
	 * Im Gegensatz zu searchDuplicates wird hier nicht von einem anderen 
	 * System abgeglichen sondern von der Datei (oder der Datenbank) der Datenspezifikation
	 */
	private void searchMatch(Node node) throws FfsException {
		// Matches each record of the command's own data specification against the searcher's data,
		// writing up to showMaxResults hits per record.
		BufferedWriter out = null;
		ctrl.setSearchMode(3);
		FfsLog.setLogLevel(XMLNode.getAttributeValue(node, "logLevel", 1));
		ctrl.setMinQuality(XMLNode.getAttributeValue(node, "minQuality",1));
		ctrl.setMaxResults(XMLNode.getAttributeValue(node, "maxResults", 150));
		// showMaxResults only caps the lines written per record; maxResults caps what the search
		// itself returns.
		int showMaxResults = XMLNode.getAttributeValue(node, "showMaxResults", 10);
		ctrl.setLanguage(XMLNode.getAttributeValue(node, "language", "de"));
		ctrl.setSystemId(XMLNode.getAttributeValue(node, "systemId", ""));
		ctrl.setGroupId(XMLNode.getAttributeValue(node, "groupId", -1));

		// Matching-Parameters
		ctrl.setIdentityMatch(XMLNode.getAttributeValue(node, "identityMatch",	null));
		ctrl.setFilterHierarchy(XMLNode.getAttributeValue(node, "filter", false));
		ctrl.setALLOWED_ADDITIONAL_CHARS(XMLNode.getAttributeValue(node,"allowedAdditionalChars", 0));
		ctrl.setALLOWED_MISSING_CHARS(XMLNode.getAttributeValue(node, "allowedMissingChars", 0));
		
		// Check for Output filename
		String outputFilename = XMLNode.getAttributeValue(node,	"outputFilename", "");
		String outputFileEncoding = XMLNode.getAttributeValue(node, "outputFileEncoding", "ISO8859_1");
		// The spec is read from this command element, not from prepare, and picks the records to
		// search. A file spec gives FileDataAccess; anything else, including the fallback with no
		// spec element, gives DatabaseDataAccess.
		FfsDataSpecification ds = extractDataSpecification(node);

		FfsLog.log(1, "search match started");
		Searcher searcher = new Searcher(ctrl);
		searcher.init();

		FfsDataAccess dataAccess = null;
		if (ds instanceof FileDataSpecification){
			dataAccess = new FileDataAccess((FileDataSpecification) ds, ctrl);
		} else {
			dataAccess = new DatabaseDataAccess((DatabaseDataSpecification) ds, ctrl);
		}
		
		dataAccess.beginDataAccess();
		Iterator it = dataAccess.iterateData();
		DataEntry dataEntry = null;
		
		
		OutputStream os = System.out;
		try {
			try {
				// Handle output-File
				if (outputFilename != null && outputFilename.length() > 0) {
					os = new FileOutputStream(outputFilename);
				}
			} catch (FileNotFoundException ex) {
				// An open failure maps to code 7 and an unknown encoding to 8, but a flush or
				// close failure maps to code 4 here, not 7 as in searchDuplicates.
				throw new FfsException(7, ex);
			}

			OutputStreamWriter osw;
			try {
				osw = new OutputStreamWriter(os, outputFileEncoding);
			} catch (UnsupportedEncodingException ex) {
				throw new FfsException(8, ex);
			}
			out = new BufferedWriter(osw);
			NewXMLDocument doc = new NewXMLDocument(1.0, NewXMLDocument.getEncoding(), true );
			RexXML searchMatch = new RexXML("searchMatch");
			doc.addElement(searchMatch);
			searchMatch.setPrettyPrint(true);		
		
			while (it.hasNext()) {
				dataEntry = (DataEntry) it.next();
				// search1 runs before dumpMatch, so dumpMatch sees this record's hits.
				searcher.search1(dataEntry.getText());
				FfsLog.log(20, "Data searched match: " + dataEntry.getText().toString());
				dumpMatch(dataEntry, out, dataEntry.getText(), searcher, showMaxResults);
			}
			try {
				if (os == System.out) {
					out.flush();
				} else {
					out.close();
				}
			} catch (IOException ex) {
				throw new FfsException(4, ex);
			}
		} finally {
			// on a failure the file is still open here; on success this second close does nothing
			if (os != System.out) {
				try {
					os.close();
				} catch (IOException ex) {
					FfsLog.exception(ex);
				}
			}
			dataAccess.endDataAccess();
		}
		searcher.freeResources();
		FfsLog.log(1, "search match finished");
	}
	
	/**
	 * Wraps the element in a document with the default encoding and also stores the element as
	 * result.
	 */
	private NewXMLDocument searchResultsToXml(RexXML searchResult) {
		NewXMLDocument doc = new NewXMLDocument(1.0, NewXMLDocument.getEncoding(), true );
		doc.addElement(searchResult);
		setResult(searchResult);
		return doc;
	}

	private void setResult(RexXML element) {
		result = element;
	}

	/**
	 * Reads the same attributes as search, plus updateString and entryId (default -1).
	 * ctrl.update() does the work and no result is stored.
	 */
	private void update(Node node) {
		FfsLog.setLogLevel(XMLNode.getAttributeValue(node, "logLevel",
				1));
		ctrl.setSearchString(XMLNode.getAttributeValue(node, "searchString", ""));
		ctrl.setUpdateString(XMLNode.getAttributeValue(node, "updateString", ""));
		ctrl.setMinQuality(XMLNode.getAttributeValue(node, "minQuality", 350));
		ctrl.setMaxResults(XMLNode.getAttributeValue(node, "maxResults", 150));
		ctrl.setIdentityMatch(
				XMLNode.getAttributeValue(node, "identityMatch", null));
		ctrl.setFilterHierarchy(
				XMLNode.getAttributeValue(node, "filter", false));

		ctrl.setLanguage(XMLNode.getAttributeValue(node, "language", "de").trim());
		ctrl.setSystemId(XMLNode.getAttributeValue(node, "systemId", "").trim());
		ctrl.setGroupId(XMLNode.getAttributeValue(node, "groupId", -1));
		ctrl.setEntryId(XMLNode.getAttributeValue(node, "entryId", -1));

		ctrl.update();
	}

	public RexXML getResult() {
		return result;
	}

	/**
	 * Writes per input record either hit lines
	 * "entryTechCode";"searchText";"hitId";"hitTechCode";"hitText";"quality" or, with no valid
	 * hit, a two-column line of tech code and search text.
	 */
	private void dumpMatch(DataEntry dataEntry, BufferedWriter out, String searchText, Searcher fs, int showMaxResults) {
		FfsLog.log(20, "dataEntry: ", dataEntry);
		FfsLog.log(20, "searchText: ", searchText);
		for (int i = 0; i < fs.getResults().length; i++) {
			if (fs.getResults()[i] != null) {
				if (fs.getResults()[i].getData() != null) {
					if (fs.getResults()[i].getData().getText() != null) {
						FfsLog.log(20, "searcher.getResults()["+ i +"].getData: "+ fs.getResults()[i].getData().getText().toString());
					}
					FfsLog.log(20, "searcher.getResults()["+ i + "].getQuality: "+ fs.getResults()[i].getQuality());
				}
			} else {
				FfsLog.log(20, "searcher.getResults()[" + i + "] is null");
			}
		}
		FfsLog.log(20, "Searcher getValidResults (at dumpMatch): ", fs.getValidResults());
		Candidate c;
		try {
			if (fs.getValidResults() > 0) {
				out.write("\n");
				// Caps output at the smaller of showMaxResults and the valid count. For example,
				// showMaxResults 10 writes 3 lines for 3 valid hits but only 10 for 25.
				for (int i = 0; i < Math.min(showMaxResults, fs.getValidResults()); i++) {
					if (fs.getResults()[i] != null) {
						c = fs.getResults()[i];
						// Null tech codes are concatenated as the text null here, unlike
						// dumpDuplicates, which drops the column.
						out.write("\"" + dataEntry.getTechCode() + "\";\"" + searchText + "\";\"" + c.getData().getId() + "\";\"" + c.getData().getTechCode() + "\";\"" + c.getData().getText() + "\";\"" + c.getQuality() + "\"\n");
					}
				}
			} else {
				out.write("\n");
				out.write("\"" + dataEntry.getTechCode() + "\";\"" + searchText + "\"\n");
			}
		} catch (IOException ex) {
			// As in dumpDuplicates, a write failure leaves as an unchecked FfsException with code
			// 3.
			throw new FfsException(3, ex);
		}
	}
}
