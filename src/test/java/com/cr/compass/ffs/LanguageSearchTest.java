/*
 * Runs one parameterized case per row. It writes the row's records to a temporary fixed-width file
 * and builds a start document with one prepare and two searches. Each request element goes through
 * FfsControlXml and the non-null results are collected. A regular expression cuts out the first
 * candidate of each search as key, quality and text. The checks assume the prepare yields no
 * result, so the two searches land at list indices 0 and 1.
 */
package com.cr.compass.ffs;

import com.cr.compass.ffs.util.DomParser;
import com.cr.compass.ffs.util.RexXML;
import com.cr.compass.ffs.xml.FfsControlXml;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Assert;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameter;
import org.junit.runners.Parameterized.Parameters;
import org.w3c.dom.NodeList;

/**
 * Prepares a few records in memory and searches them through FfsControlXml, as a start file does:
 * first a term that only the language's dictionary, token handler, encoder or post-processor (or
 * the chosen identity test) matches to the expected record, then the record's own text, which
 * must come back at 1000 and unchanged.
 */
@RunWith(Parameterized.class)
public class LanguageSearchTest {

	/**
	 * One folder serves the whole class; row names must be unique, because newFile fails when the
	 * file already exists.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Expects the quality, text and key attributes in this order within one candidate tag; any
	 * other attribute order in the output makes first fail.
	 */
	private static final Pattern CANDIDATE = Pattern.compile("<candidate [^>]*quality=\"(\\d+)\"[^>]*text=\"([^\"]*)\"[^>]*key=\"(\\d+)\"");

	/**
	 * Quality of a row whose record is found first, but below 1000; minQuality 700 keeps out what
	 * plain pair similarity finds (593 for "Brust-Ca" without the German disorder dictionary).
	 */
	private static final int FOUND = -1;

	/**
	 * Each run is named by column 0, which also serves as the system id and the file name.
	 */
	@Parameters(name = "{0}")
	public static Object[][] rows() {
		// The expected column is an index into the records; e.g. row "de occupations" expects
		// index 1, "Lehrer/in", key 00000001, at quality 1000.
		return new Object[][] {
			// name, language, dbType, identityMatch, search, expected record, its quality, records
			{ "de disorders", "de", "disorders", null, "Brust-Ca", 0, FOUND,
				new String[] { "boesartige Neubildung der Brust", "Brustschmerzen", "Lungenentzuendung" } },
			{ "de occupations", "de", "occupations", null, "Lehrerin", 1, 1000, new String[] { "Maler", "Lehrer/in" } },
			{ "de pursuits", "de", "pursuits", null, "Motorradfahren", 0, 1000, new String[] { "Motorrad(rennen/fahren)", "Radfahren" } },
			{ "en disorders", "en", "disorders", null, "Ca of breast", 0, 1000, new String[] { "Breast cancer", "Breast pain" } },
			{ "en occupations", "en", "occupations", null, "Teachers", 0, 1000, new String[] { "Teacher", "Preacher" } },
			{ "es disorders", "es", "disorders", null, "Cirugía de mama", 0, 1000, new String[] { "Operación de mama", "Dolor de mama" } },
			{ "es occupations", "es", "occupations", null, "Camarera", 0, 1000, new String[] { "Camarer(o/a)", "Cocinero" } },
			{ "fr disorders", "fr", "disorders", null, "Cancer du poumon", 0, 1000, new String[] { "Carcinome du poumon", "Douleur du poumon" } },
			{ "fr occupations", "fr", "occupations", null, "Avocate", 0, 1000, new String[] { "Avocat/e", "Avocado" } },
			{ "it disorders", "it", "disorders", null, "Cancro del polmone", 0, 1000, new String[] { "Carcinoma del polmone", "Polmonite" } },
			{ "it occupations", "it", "occupations", null, "Professoressa", 0, 1000, new String[] { "Professore/ssa", "Professione" } },
			{ "iw disorders", "iw", "disorders", null, "סרטן השד", 0, 1000, new String[] { "גידול ממאיר של השד", "כאב בשד" } },
			{ "ko disorders", "ko", "disorders", null, "유방암", 0, 1000, new String[] { "유방 악의 종양", "유방 통증" } },
			{ "nl disorders", "nl", "disorders", null, "Breuk van de arm", 0, 1000, new String[] { "Fractuur van de arm", "Pijn in de arm" } },
			// kwaadaardig (malignant) through the kanker/carcinoom group
			{ "nl disorders malignant", "nl", "disorders", null, "Kwaadaardig", 0, 916, new String[] { "Kanker van de long", "Pijn van de long" } },
			{ "nl occupations", "nl", "occupations", null, "Scheepskokin", 0, 1000, new String[] { "Scheepskok/-kokin", "Scheepsbouwer" } },
			{ "pl disorders", "pl", "disorders", null, "Ca piersi", 0, 1000, new String[] { "Rak piersi", "Zapalenie piersi" } },
			{ "ru disorders", "ru", "disorders", null, "Сахарный диабет 2 типа", 0, 1000,
				new String[] { "Сахарный диабет II типа", "Несахарный диабет" } },
			{ "ru occupations", "ru", "occupations", null, "Шофер", 0, 1000, new String[] { "Шофёр", "Шахтёр" } },
			{ "zhCN disorders", "zhCN", "disorders", null, "癌", 0, FOUND, new String[] { "恶性肿瘤", "心电图" } },
			{ "zhTW disorders", "zhTW", "disorders", null, "外科", 0, 1000, new String[] { "手術", "心電圖" } },
			// the three identity tests disagree on "Hausmeister"
			{ "sameWords", "de", null, "sameWords", "Hausmeister", 1, 1000, new String[] { "Hausmeitser", "Haus Meister" } },
			{ "strictSameWords", "de", null, "strictSameWords", "Hausmeister", 0, FOUND, new String[] { "Hausmeitser", "Haus Meister" } },
			{ "lazySameWords", "de", null, "lazySameWords", "Hausmeister", 0, 1000, new String[] { "Hausmeitser", "Haus Meister" } },
			// identical through the schmerz/beschwerd group, but listed as exceptions
			{ "exception", "de", "disorders", null, "Brustbeschwerden", 0, 999, new String[] { "Brustschmerzen", "Lungenentzuendung" } },
		};
	}

	/**
	 * The runner fills these public fields from the row columns before each test, matching the
	 * Parameter indices.
	 */
	@Parameter(0)
	public String name;
	@Parameter(1)
	public String language;
	@Parameter(2)
	public String dbType;
	@Parameter(3)
	public String identityMatch;
	@Parameter(4)
	public String searchString;
	/**
	 * An index into texts, not a key; the key is derived by zero-padding it to eight digits.
	 */
	@Parameter(5)
	public int expected;
	/**
	 * Either the exact expected quality or FOUND.
	 */
	@Parameter(6)
	public int quality;
	@Parameter(7)
	public String[] texts;

	private String search(String text) {
		// The text goes into the attribute unescaped, so search strings must not contain a double
		// quote, '<' or '&'.
		return "<search systemId=\"" + name + "\" groupId=\"1\" language=\"" + language + "\" searchString=\"" + text
				+ "\" minQuality=\"700\" maxResults=\"10\" logLevel=\"0\""
				+ (identityMatch == null ? "" : " identityMatch=\"" + identityMatch + "\"") + "/>";
	}

	@Test
	public void search() throws Exception {
		StringBuilder records = new StringBuilder();
		for (int i = 0; i < texts.length; i++) {
			// Line i is the eight-digit key followed directly by the text, e.g. 00000001Lehrer/in,
			// which keyLen 8 and textStart 8 below cut apart.
			records.append(String.format("%08d%s%n", i, texts[i]));
		}
		File file = tmp.newFile(name + ".txt");
		// Written as UTF-8, matching the encoding attribute of the file specification.
		Files.write(file.toPath(), records.toString().getBytes(StandardCharsets.UTF_8));
		// Made relative to the working directory, which FfsConstants names as the file location.
		String fileName = Paths.get(System.getProperty("user.dir")).relativize(file.toPath()).toString();

		// The elements are joined without whitespace, so every child node of ffsstart is a request
		// element; the second search uses the expected record's own text.
		String start = "<ffsstart><prepare systemId=\"" + name + "\" groupId=\"1\" language=\"" + language + "\""
				+ (dbType == null ? "" : " dbType=\"" + dbType + "\"") + " keepInMemory=\"true\" logLevel=\"0\">"
				+ "<fileDataSpecification fileName=\"" + fileName + "\" keyLen=\"8\" textStart=\"8\" encoding=\"UTF-8\"/>"
				+ "</prepare>" + search(searchString) + search(texts[expected]) + "</ffsstart>";
		List<String> results = new ArrayList<String>();
		NodeList requests = new DomParser(true, false).getDom(start).getDocumentElement().getChildNodes();
		for (int i = 0; i < requests.getLength(); i++) {
			// One FfsControlXml per request element, in document order, so the prepare runs before
			// both searches.
			RexXML result = new FfsControlXml(requests.item(i)).getResult();
			// Requests without an answer are skipped; the checks below expect exactly the two
			// search results to remain.
			if (result != null) {
				results.add(result.toString());
			}
		}

		String key = String.format("%08d", expected);
		// Compared as key, quality and text joined by blanks, the form first returns.
		Assert.assertEquals(key + " 1000 " + texts[expected], first(results.get(1)));
		// Split on blanks; texts may contain blanks, so only the key and quality parts are used.
		String[] found = first(results.get(0)).split(" ");
		Assert.assertEquals(key, found[0]);
		if (quality == FOUND) {
			// The quality is the failure message, so a miss shows the value that was found.
			Assert.assertTrue(found[1], Integer.parseInt(found[1]) < 1000);
		} else {
			Assert.assertEquals(quality, Integer.parseInt(found[1]));
		}
	}

	/** The key, quality and text of the first candidate. */
	private static String first(String result) {
		Matcher m = CANDIDATE.matcher(result);
		Assert.assertTrue(result, m.find());
		// Reorders the groups to key, quality, text; e.g. a full-quality hit on record 1 gives
		// "00000001 1000 Lehrer/in".
		return m.group(3) + " " + m.group(1) + " " + m.group(2);
	}
}
