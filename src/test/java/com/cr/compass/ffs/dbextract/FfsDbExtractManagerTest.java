/*
 * Runs FfsDbExtractManager reads and writes against the GenRe database. Each insert is removed
 * within the same test, so later runs find no leftover feature rows.
 */
package com.cr.compass.ffs.dbextract;

import com.cr.compass.ffs.DatabaseDataEntry;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * The manager calls of FfsDbExtractTest on system GenRe, group 2108. The feature rows go under
 * the language "tt", which no prepare writes, and are deleted again.
 */
public class FfsDbExtractManagerTest {

	@Test
	public void retrieveInsertAndDelete() {
		FfsDbExtractManager manager = FfsDbExtractManager.selectOne("GenRe");
		// The language "de  " carries trailing blanks and still finds all 24 entries of group
		// 2108.
		List<DatabaseDataEntry> entries = manager.retrieveEntriesWithTechCode(2108, "de  ");
		Assert.assertEquals(24, entries.size());
		Assert.assertEquals("P0100 Fassaden streichen", entries.get(0).getTechCode() + " " + entries.get(0).getText());
		// Id 1 is Tapezieren (P0101) and the highest id is 23, which fits 24 entries numbered from
		// 0, with id 0 being P0100.
		Assert.assertEquals("Tapezieren", manager.retrieveEntry(2108, "de", 1).getText());
		Assert.assertEquals("P0101", manager.retrieveEntryWithTechCode(2108, "de", 1).getTechCode());
		Assert.assertEquals(23, manager.retrieveHighestId(2108, "de"));

		int[] ids = { 1, 2, 3, 4, 5, 6, 7, 8, 9 };
		// Features 5 and 6 get the same nine ids. Deleting feature 5 must leave the nine rows of
		// feature 6, and deleteAllFfsData then removes the rest of language "tt".
		manager.insertFfsData(2108, "tt", 5, ids);
		manager.insertFfsData(2108, "tt", 6, ids);
		Assert.assertEquals(Arrays.toString(ids), Arrays.toString(manager.retrieveFfsData(2108, "tt", 5, -1)));
		manager.deleteFfsData(2108, "tt", 5);
		Assert.assertEquals(0, manager.retrieveFfsData(2108, "tt", 5, -1).length);
		Assert.assertEquals(9, manager.retrieveFfsData(2108, "tt", 6, -1).length);
		manager.deleteAllFfsData(2108, "tt");
		Assert.assertEquals(0, manager.retrieveFfsData(2108, "tt", 6, -1).length);
	}

	/** A language holding a single quote is written and read back like any other. */
	@Test
	public void insertLanguageWithQuote() {
		FfsDbExtractManager manager = FfsDbExtractManager.selectOne("GenRe");
		int[] ids = { 1, 2 };
		// The single quote inside the language must survive both the insert and the select. The
		// cleanup call removes what this test wrote.
		manager.insertFfsData(2108, "t't", 5, ids);
		Assert.assertEquals(Arrays.toString(ids), Arrays.toString(manager.retrieveFfsData(2108, "t't", 5, -1)));
		manager.deleteAllFfsData(2108, "t't");
	}

	/** An infoRequest's language " de " finds the table instance built for it before, by group id or name. */
	@Test
	public void tableOfBlankPaddedLanguageIsBuiltOnce() {
		// Each test that uses FfsDbExtractTable or DbExtractProperty first calls
		// selectOne("GenRe").
		FfsDbExtractManager.selectOne("GenRe");
		// assertSame requires both lookups to return one instance, whether the table is looked up
		// by group id or by name.
		Assert.assertSame(FfsDbExtractTable.selectOne(2108, " de "), FfsDbExtractTable.selectOne(2108, " de "));
		Assert.assertSame(FfsDbExtractTable.selectOne("Pursuit_DB", " de "), FfsDbExtractTable.selectOne("Pursuit_DB", " de "));
	}

	/** The count-and-max query of a join: occupation 023612 has the pursuits with Id 0, 1 and 2. */
	@Test
	public void countAndMaxOfJoinedRows() throws Exception {
		FfsDbExtractManager.selectOne("GenRe");
		DbExtractProperty p = DbExtractProperty.selectOne();
		FfsDbExtractTable table = FfsDbExtractTable.selectOne("Pursuit_DB", "de");
		try (Connection connection = DriverManager.getConnection(p.selectProperty("GenRe.ffsextract.url", true),
				p.selectProperty("GenRe.ffsextract.user", false), p.selectProperty("GenRe.ffsextract.password", false));
				ResultSet rs = connection.createStatement().executeQuery(table.createSqlSelectCountId("Berufs_ID", "023612").toString())) {
			// The join yields rows with Ids 0, 1 and 2, giving a row count of 3 and a maximum of
			// 2.
			FfsDbExTypeCountResult result = table.evaluateResultSetCountAndMax(rs);
			Assert.assertEquals(3, result.getNumberOfRows());
			Assert.assertEquals(2, result.getMaxNumberOfData());
		}
	}
}
