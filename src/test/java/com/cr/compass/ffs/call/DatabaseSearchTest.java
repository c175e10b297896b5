/*
 * Drives the search end to end through DirectCallLocalSearch.processRequest with XML request
 * strings and reads the answers with regular expressions. Helpers build the prepare, search and
 * update elements, and candidates turns a response into "id key quality" strings that are compared
 * as text. The tests depend on fixed database contents: group 2139 holds entry 7 with key 023612
 * and entry 20, and group 2128 holds entry 1 with key C50.1 and entry 15 with key I10. Test order
 * is not fixed, so a test that changes data changes it back.
 */
package com.cr.compass.ffs.call;

import com.cr.compass.ffs.FfsControl;
import com.cr.compass.ffs.FfsDbType;
import com.cr.compass.ffs.FfsFeature;
import com.cr.compass.ffs.Preprocessor;
import com.cr.compass.ffs.dbextract.FfsDbExtractManager;

import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Assert;
import org.junit.Test;

/**
 * Prepare from the database, search and update through DirectCallLocalSearch, against the
 * colaSearch database that db/setup.sh loads. Every test prepares what it searches.
 */
public class DatabaseSearchTest {

	/**
	 * Captures everything inside one candidate tag, so its attributes can then be read in any
	 * order.
	 */
	private static final Pattern CANDIDATE = Pattern.compile("<candidate ([^>]*)>");

	private static String request(String command) {
		return DirectCallLocalSearch.processRequest("<searchRequest>" + command + "</searchRequest>");
	}

	private static String prepare(int groupId, String dbType) {
		// The language is fixed to de and keepInMemory to false; only the group and the db type
		// vary.
		return "<prepare systemId=\"GenRe\" groupId=\"" + groupId + "\" language=\"de\" dbType=\"" + dbType
				+ "\" keepInMemory=\"false\"><databaseDataSpecification/></prepare>";
	}

	private static String search(int groupId, String searchString) {
		// minQuality 350 is the lower bound that the near-match test checks against; no maxResults
		// is sent.
		return "<search systemId=\"GenRe\" groupId=\"" + groupId + "\" language=\"de\" minQuality=\"350\""
				+ " searchString=\"" + searchString + "\"/>";
	}

	private static String update(int entryId, String oldText, String newText) {
		// Always group 2139; the entry is named by id, and its current text must be passed as the
		// old text.
		return "<update systemId=\"GenRe\" groupId=\"2139\" language=\"de\" entryId=\"" + entryId
				+ "\" searchString=\"" + oldText + "\" updateString=\"" + newText + "\"/>";
	}

	/** The candidates of a response as "id key quality", in rank order. */
	private static List<String> candidates(String response) {
		List<String> list = new ArrayList<String>();
		Matcher m = CANDIDATE.matcher(response);
		while (m.find()) {
			// A missing attribute appears as the word null, so the comparison fails visibly
			// instead of throwing.
			list.add(attribute(m.group(1), "id") + " " + attribute(m.group(1), "key") + " " + attribute(m.group(1), "quality"));
		}
		return list;
	}

	private static String attribute(String attributes, String name) {
		// The word boundary keeps "id" from matching the end of a longer attribute name such as
		// "ffsid".
		Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(attributes);
		return m.find() ? m.group(1) : null;
	}

	@Test
	public void prepareThenSearchFindsExactAndNearEntries() {
		request(prepare(2139, "occupations"));
		// The list must hold exactly one candidate, so no other entry may reach quality 350 for
		// this text.
		Assert.assertEquals("[7 023612 1000]", candidates(request(search(2139, "Maler"))).toString());
		// A misspelling must still rank entry 7's key first, below 1000 but not below minQuality.
		String[] near = candidates(request(search(2139, "Malr"))).get(0).split(" ");
		Assert.assertEquals("023612", near[1]);
		Assert.assertTrue(near[2], Integer.parseInt(near[2]) < 1000 && Integer.parseInt(near[2]) >= 350);
	}

	@Test
	public void searchAfterPrepareOfSecondGroupInSameLanguage() {
		request(prepare(2139, "occupations"));
		Assert.assertEquals("[7 023612 1000]", candidates(request(search(2139, "Maler"))).toString());
		// Preparing another group in the same language must leave the first group searchable,
		// which the repeated Maler search checks.
		request(prepare(2128, "disorders"));
		Assert.assertEquals("[1 C50.1 1000]", candidates(request(search(2128, "Brustkrebs"))).toString());
		Assert.assertEquals("[7 023612 1000]", candidates(request(search(2139, "Maler"))).toString());
	}

	/** Entry 20 is named "Arzt"; the first update gives its features the former name "Mediziner". */
	@Test
	public void updateMovesFeaturesToNewText() {
		request(prepare(2139, "occupations"));
		request(update(20, "Arzt", "Mediziner"));
		// After the rename entry 20 may still appear, but not as an exact hit for its old name.
		Assert.assertFalse(candidates(request(search(2139, "Arzt"))).contains("20 052110 1000"));
		// Putting the name back leaves the data as the other tests expect it.
		request(update(20, "Mediziner", "Arzt"));
		Assert.assertEquals("[20 052110 1000]", candidates(request(search(2139, "Arzt"))).toString());
		for (String candidate : candidates(request(search(2139, "Mediziner")))) {
			Assert.assertFalse(candidate, candidate.startsWith("20 "));
		}
	}

	/** An old text that is not the entry's fails, and leaves the features of the other entries. */
	@Test
	public void updateWithWrongOldTextKeepsFeatures() {
		request(prepare(2139, "occupations"));
		// Snapshot of the stored id lists for every feature of Maler, compared as one string after
		// the failed update.
		String features = features("Maler");
		// Entry 20's text is Arzt, so Maler as the old text must fail with code 10, which
		// FfsErrorCodes names "id is not linked to the feature".
		Assert.assertTrue(request(update(20, "Maler", "Arzt")).contains("errorCode=\"10\""));
		Assert.assertEquals(features, features("Maler"));
	}

	/** The stored entry vectors of the features of a text in group 2139. */
	private static String features(String text) {
		FfsControl control = new FfsControl();
		control.setLanguage("de");
		control.setDbType(FfsDbType.OCCUPATIONS);
		FfsDbExtractManager manager = FfsDbExtractManager.selectOne("GenRe");
		StringBuilder b = new StringBuilder();
		for (Iterator<?> i = new Preprocessor(control).encode(text); i.hasNext();) {
			// Each feature's id list is appended in iteration order, so two calls with the same
			// text give directly comparable strings.
			b.append(Arrays.toString(manager.retrieveFfsData(2139, "de", ((FfsFeature) i.next()).getFeatureCode(), -1)));
		}
		return b.toString();
	}

	@Test
	public void processRequestWithOpenAndClosedConnection() throws Exception {
		Properties properties = new Properties();
		// The path is relative to the working directory; try-with-resources closes the stream even
		// if load fails.
		try (InputStream in = new FileInputStream("config/server/DbExtract.properties")) {
			properties.load(in);
		}
		Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/colaSearch?useSSL=false", "root", "DB_PASSWORD");
		DirectCallLocalSearch.processRequest("<searchRequest>" + prepare(2128, "disorders") + "</searchRequest>", connection, properties);
		String response = DirectCallLocalSearch.processRequest("<searchRequest>" + search(2128, "Bluthochdruck") + "</searchRequest>", connection, properties);
		Assert.assertEquals("[15 I10 1000]", candidates(response).toString());
		connection.close();
		// The two-argument overload with the closed connection must answer with an error text
		// rather than throw.
		response = DirectCallLocalSearch.processRequest("<searchRequest>" + search(2128, "Bluthochdruck") + "</searchRequest>", connection);
		Assert.assertTrue(response, response.contains("errorCode=\"0\"") && response.contains("external connection is closed"));
	}

	/** A prepare without a data specification element reads the database. */
	@Test
	public void prepareWithoutDataSpecificationReadsDatabase() {
		// A successful prepare answers with an empty searchResponse element.
		Assert.assertEquals("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\"?><searchResponse></searchResponse>",
				request(prepare(2128, "disorders").replace("<databaseDataSpecification/>", "")));
		Assert.assertEquals("[1 C50.1 1000]", candidates(request(search(2128, "Brustkrebs"))).toString());
	}
}
