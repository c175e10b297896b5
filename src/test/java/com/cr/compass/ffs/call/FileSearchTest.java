/*
 * Tests the file-based local search end to end by sending request XML strings to
 * DirectCallLocalSearch and checking substrings of the XML or files that come back. prepare() runs
 * once before every test and builds system "fileTest" from eight fixed-length records in a
 * class-wide temporary folder, so each search on "fileTest" relies on it. Tests that need other
 * data prepare their own systems ("keptText", "fileRequestTest", "startTest"), which leaves the
 * "fileTest" records the same for all tests. The start-file test runs prepare, duplicate search
 * and match search from one document and reads the two output files it writes.
 */
package com.cr.compass.ffs.call;

import com.cr.compass.ffs.FfsLog;
import com.cr.compass.ffs.util.DomParser;
import com.cr.compass.ffs.xml.FfsControlXml;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Prepare from a fixed-length record file, then search, searchDuplicates and searchMatch, the
 * way CallXMLControl and DirectCallLocalSearch run them.
 */
public class FileSearchTest {

	/**
	 * As a class rule, the folder is created before prepare() and removed only after the last
	 * test, so records.txt stays on disk for the whole class.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The %s takes the record file name; keyLen 8 and textStart 8 match the 8-character key
	 * padding that records() writes. filterLeavesHierarchyOut shows that this filter drops
	 * Handwerksberufe (key 10000000) once a search sets filter="true".
	 */
	private static final String PREPARE = "<searchRequest><prepare systemId=\"fileTest\" groupId=\"1\""
			+ " language=\"de\" dbType=\"occupations\" keepInMemory=\"true\">"
			+ "<fileDataSpecification fileName=\"%s\" keyLen=\"8\" textStart=\"8\" encoding=\"UTF-8\">"
			+ "<filterSpecification text=\"??000000\"/></fileDataSpecification></prepare></searchRequest>";

	/**
	 * Relative path of records.txt; startFileWritesDuplicatesAndMatches prepares a second system
	 * from the same file.
	 */
	private static String records;

	/** Writes a temporary file; returns its name as FileDataAccess resolves it. */
	private static String write(String name, String content) throws Exception {
		File file = tmp.newFile(name);
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		// Path.relativize needs both paths to share a root; the result is relative to the working
		// directory, not the temporary folder.
		return Paths.get(System.getProperty("user.dir")).relativize(file.toPath()).toString();
	}

	/** Keys and texts as fixed-length records. */
	private static String records(String... keysAndTexts) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < keysAndTexts.length; i += 2) {
			// "%-8s" left-justifies and space-pads each key to 8 characters, so key "1" becomes
			// "1" plus seven blanks and every text starts at column 8. The loop reads arguments in
			// pairs, so an odd count throws ArrayIndexOutOfBoundsException.
			b.append(String.format("%-8s%s%n", keysAndTexts[i], keysAndTexts[i + 1]));
		}
		return b.toString();
	}

	/**
	 * The attributes go into the element unchanged, so callers must pass well-formed, escaped XML
	 * attributes.
	 */
	private static String search(String attributes) {
		return DirectCallLocalSearch.processRequest("<searchRequest><search systemId=\"fileTest\" groupId=\"1\""
				+ " language=\"de\" minQuality=\"350\" " + attributes + "/></searchRequest>");
	}

	@BeforeClass
	public static void prepare() throws Exception {
		records = write("records.txt", records("10000000", "Handwerksberufe", "10010000", "Maler",
				"10020000", "Maurer", "10030000", "Lehrer/in", "10040000", "Maler", "10050000", "Dachdecker",
				"20000000", "Handelsberufe", "20010000", "Kaufmann/-frau"));
		// A successful prepare answers with an empty searchResponse; anything else, such as an
		// error element, fails the whole class here.
		Assert.assertEquals("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\"?><searchResponse></searchResponse>",
				DirectCallLocalSearch.processRequest(String.format(PREPARE, records)));
	}

	@Test
	public void searchRanksExactAndNearHits() {
		// "Lehrerin" scores 1000 against "Lehrer/in". Candidate ids count records from 0, so the
		// fourth record has id 3.
		String exact = search("searchString=\"Lehrerin\"");
		Assert.assertTrue(exact, exact.contains("<candidate id=\"3\" quality=\"1000\" text=\"Lehrer/in\" key=\"10030000\">"));

		String near = search("searchString=\"Malr\"");
		// Both indexOf values must be positive and Maler must come before Maurer, meaning "Malr"
		// ranks Maler higher and nothing scores 1000.
		int maler = near.indexOf("text=\"Maler\""), maurer = near.indexOf("text=\"Maurer\"");
		Assert.assertTrue(near, maler > 0 && maurer > maler && !near.contains("quality=\"1000\""));
		// (?s) lets .* cross line breaks, and the reluctant .*? stops at the first quality
		// attribute, which is the top candidate's. If no attribute is found, the whole response is
		// left and parseInt throws NumberFormatException.
		int quality = Integer.parseInt(near.replaceAll("(?s).*?quality=\"(\\d+)\".*", "$1"));
		Assert.assertTrue(near, quality > 350 && quality < 1000);
	}

	@Test
	public void filterLeavesHierarchyOut() {
		Assert.assertTrue(search("searchString=\"Handwerksberufe\"").contains("text=\"Handwerksberufe\""));
		Assert.assertFalse(search("searchString=\"Handwerksberufe\" filter=\"true\"").contains("text=\"Handwerksberufe\""));
	}

	/** A hit through a special abbreviation shows the search term, but the kept entry keeps its text. */
	@Test
	public void abbreviationHitKeepsEntryText() throws Exception {
		// Keys "1" and "2" are padded to 8 characters. The string replacements turn the template
		// into a separate "keptText" system in English over the disorders type, so "fileTest" is
		// not changed.
		String file = write("breast.txt", records("1", "Breast cancer", "2", "Breast pain"));
		DirectCallLocalSearch.processRequest(String.format(PREPARE, file).replace("fileTest", "keptText")
				.replace("\"de\" dbType=\"occupations\"", "\"en\" dbType=\"disorders\""));
		String search = "<searchRequest><search systemId=\"keptText\" groupId=\"1\" language=\"en\" searchString=\"%s\"/></searchRequest>";
		Assert.assertTrue(DirectCallLocalSearch.processRequest(String.format(search, "Ca of breast")).contains("quality=\"1000\" text=\"Ca of breast\""));
		String near = DirectCallLocalSearch.processRequest(String.format(search, "Breast cancre"));
		// The misspelled search still returns the stored text, and key="1" shows the key comes
		// back without its padding blanks.
		Assert.assertTrue(near, near.contains("text=\"Breast cancer\" key=\"1\""));
	}

	/** The level a request sets holds when its first message creates the default logger. */
	@Test
	public void logLevelHoldsForNewLogger() throws Exception {
		// Clearing the logger means the first log message must create a default one, which is the
		// case the level has to survive.
		FfsLog.setLogger(null);
		// Only an FfsControlXml is built from the parsed element; no request is sent, so building
		// it alone must apply logLevel.
		new FfsControlXml(new DomParser(true, false).getDom("<search systemId=\"fileTest\" groupId=\"1\" language=\"de\""
				+ " searchString=\"Maler\" logLevel=\"2\"/>").getDocumentElement());
		Assert.assertEquals(2, FfsLog.getLogLevel());
	}

	@Test
	public void errorsAreAnswered() {
		// An empty searchString answers errorCode 2, and an unknown element such as find answers
		// errorCode -1; both come back as responses, not exceptions.
		Assert.assertTrue(search("searchString=\"\"").contains("errorCode=\"2\""));
		Assert.assertTrue(DirectCallLocalSearch.processRequest("<searchRequest><find/></searchRequest>")
				.contains("errorCode=\"-1\""));
	}

	@Test
	public void byteRequestIsZeroTerminated() throws Exception {
		// The byte[] overload is used, with the request encoded as ISO-8859-1 to match the
		// response header.
		byte[] response = DirectCallLocalSearch.processRequest(("<searchRequest><search systemId=\"fileTest\" groupId=\"1\""
				+ " language=\"de\" searchString=\"Kauffrau\"/></searchRequest>").getBytes("ISO-8859-1"));
		String text = new String(response, "ISO-8859-1");
		// The last byte of the response is 0. It becomes a NUL char in text, which does not stop
		// contains from finding the hit.
		Assert.assertEquals(0, response[response.length - 1]);
		Assert.assertTrue(text, text.contains("quality=\"1000\" text=\"Kaufmann/-frau\""));
	}

	@Test
	public void fileRequestPrepares() throws Exception {
		String other = write("other.txt", records("1", "Schornsteinfeger"));
		String request = write("prepare.xml", String.format(PREPARE, other).replace("fileTest", "fileRequestTest"));
		// processFileRequest takes its request as a file path in an argument array, as from a
		// command line.
		DirectCallLocalSearch.processFileRequest(new String[] { request });
		Assert.assertTrue(DirectCallLocalSearch.processRequest("<searchRequest><search systemId=\"fileRequestTest\""
				+ " groupId=\"1\" language=\"de\" searchString=\"Schornsteinfeger\"/></searchRequest>")
				.contains("quality=\"1000\""));
	}

	@Test
	public void startFileWritesDuplicatesAndMatches() throws Exception {
		// M1 matches a record exactly; "Dachdeker" is a misspelling of record 5, Dachdecker.
		String match = write("match.txt", records("M1", "Maurer", "M2", "Dachdeker"));
		File duplicates = new File(tmp.getRoot(), "duplicates.csv");
		File matches = new File(tmp.getRoot(), "match.csv");
		// The replaceAll strips both the opening and closing searchRequest tags so the prepare
		// element nests directly in start. It comes first because both searches on "startTest"
		// need the prepared data. The output files are not created beforehand, so executeStartFile
		// has to create them.
		String start = write("start.xml", "<start>"
				+ String.format(PREPARE, records).replaceAll("</?searchRequest>", "").replace("fileTest", "startTest")
				+ "<searchDuplicates systemId=\"startTest\" groupId=\"1\" language=\"de\" outputFilename=\"" + duplicates + "\"/>"
				+ "<searchMatch systemId=\"startTest\" groupId=\"1\" language=\"de\" minQuality=\"350\" showMaxResults=\"1\""
				+ " outputFilename=\"" + matches + "\"><fileDataSpecification fileName=\"" + match + "\" keyLen=\"8\""
				+ " textStart=\"8\" encoding=\"UTF-8\"/></searchMatch></start>");
		CallXMLControl.executeStartFile(start);

		// Each duplicate group is a blank line followed by "id";"key";"text";"quality" rows. The
		// Maler group (ids 1 and 4) appears twice in the output.
		String maler = "\"1\";\"10010000\";\"Maler\";\"1000\"\n\"4\";\"10040000\";\"Maler\";\"1000\"\n";
		Assert.assertEquals("\n" + maler + "\n" + maler, new String(Files.readAllBytes(duplicates.toPath()), "ISO-8859-1"));
		String lines = new String(Files.readAllBytes(matches.toPath()), "ISO-8859-1");
		// Each match block is a blank line, then the input key and text followed by candidate id,
		// key, text and quality. The quality of the near hit is only checked to start with 9, and
		// only the start of the file is compared.
		Assert.assertTrue(lines, lines.startsWith("\n\"M1\";\"Maurer\";\"2\";\"10020000\";\"Maurer\";\"1000\"\n\n\"M2\";\"Dachdeker\";\"5\";\"10050000\";\"Dachdecker\";\"9"));
	}
}
