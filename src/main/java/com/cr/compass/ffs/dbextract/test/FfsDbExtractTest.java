/*
 * Console driver that calls FfsDbExtractManager methods and prints their results to standard
 * output. Each test method looks up a manager with selectOne(key), checks isInitialized, and only
 * then calls one retrieve, insert or delete method with the given system id, language id and,
 * where used, feature or tech code. FfsDbExtractException thrown by the manager passes up to the
 * caller, and main catches it and prints it. The methods are static and share no fields, so they
 * can be called in any order.
 */
package com.cr.compass.ffs.dbextract.test;

import com.cr.compass.ffs.DatabaseDataEntry;
import com.cr.compass.ffs.dbextract.FfsDbExtractException;
import com.cr.compass.ffs.dbextract.FfsDbExtractManager;
import com.cr.compass.ffs.extractinfo.InfoRequest;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Console program to access FfsDbExtractManager object mainly for testing purposes
 */
public class FfsDbExtractTest {

	public FfsDbExtractTest() {
	}

	/**
	 * Prints all entries with their tech codes for the given system and language.
	 * 
	 * @param key
	 * @throws FfsDbExtractException
	 */
	public static void testRetrieveEntriesWithTechCode(
		final String key,
		final int systemId,
		final String languageId)
		throws FfsDbExtractException {

		FfsDbExtractManager manager = null;
		ArrayList results = null;

		manager = FfsDbExtractManager.selectOne(key);
		// Data is touched only on an initialized manager; otherwise the method prints an error
		// line instead of calling the manager.
		if (manager.isInitialized()) {
			
			// The returned collection is cast to ArrayList and each element to DatabaseDataEntry,
			// so another collection or element type ends in ClassCastException; each entry prints
			// as one line of id, tech code and text.
			results =
				(ArrayList) manager.retrieveEntriesWithTechCode(
					systemId,
					languageId);

			Iterator iterator = results.iterator();
			while (iterator.hasNext()) {
				DatabaseDataEntry entry =
					(DatabaseDataEntry) iterator.next();
				System.out.print("ID: " + entry.getId());
				System.out.print(" Key: " + entry.getTechCode());
				System.out.println(" Name: " + entry.getText());
			}
		} else {
			System.out.println("ERROR: Did not retrieve data");
		}
	}
	
	public static void testFfsDeleteAll(
		final String key,
		final int systemId,
		final String languageId)
		throws FfsDbExtractException {

		FfsDbExtractManager manager = null;

		// Deletes every search entry for this system and language, with no feature filter, in
		// contrast to testFfsDeleteFeature below.
		manager = FfsDbExtractManager.selectOne(key);
		if (manager.isInitialized()) {
			manager.deleteAllFfsData(systemId, languageId);	
			System.out.println("Data deleted " + systemId + " for " + languageId + " from Search-Table by FfsDbExtractManager");
		} else {
			System.out.println("ERROR: Did not delete data");
		}
	}
		
	public static void testFfsDeleteFeature(
		final String key,
		final int feature,
		final int systemId,
		final String languageId)
		throws FfsDbExtractException {

		FfsDbExtractManager manager = null;

		manager = FfsDbExtractManager.selectOne(key);
		if (manager.isInitialized()) {
			manager.deleteFfsData(systemId, languageId, feature);	
			System.out.println("Data deleted " + systemId + " for " + languageId + " and feature " + feature + " from Search-Table by FfsDbExtractManager");
		} else {
			System.out.println("ERROR: Did not delete data");
		}
	}
	
	/**
	 * Returns the ids array from the manager, or null when the manager is not initialized, in
	 * which case nothing is printed.
	 */
	public static int[] testFfsRetrieveFfsData(
		final String key,
		final int feature,
		final int systemId,
		final String languageId)
		throws FfsDbExtractException {

		FfsDbExtractManager manager = null;
		int[] ids = null;

		manager = FfsDbExtractManager.selectOne(key);
		if (manager.isInitialized()) {
			// Each returned id is printed on its own line before the array is handed back to the
			// caller.
			ids = manager.retrieveFfsData(systemId, languageId, feature, 10);
			// print out the results
			for (int i = 0; i < ids.length; ++i) {
				System.out.println(ids[i]);
			}
		}
		return ids;
	}
	
	/**
	 * Unlike the other test methods, this prints nothing when the manager is not initialized, so a
	 * silent run can mean no insert took place.
	 */
	public static void testFfsInsertFfsData(
		final String key,
		final int feature,
		final int systemId,
		final String languageId,
		final int[] ids)
		throws FfsDbExtractException {

		FfsDbExtractManager manager = null;

		manager = FfsDbExtractManager.selectOne(key);
		if (manager.isInitialized()) {
			manager.insertFfsData(systemId, languageId, feature, ids);
			System.out.println(
				"Data inserted into Search-Table by FfsDbExtractManager");
		} 
	}

	/**
	 * Prints the entry with the given tech code.
	 * 
	 * @param key
	 * @throws FfsDbExtractException
	 */
	public static void testRetrieveEntry(
		final String key,
		final int techCode,
		final int systemId,
		final String languageId)
		throws FfsDbExtractException {

		FfsDbExtractManager manager = null;
		DatabaseDataEntry databaseDataEntry = null;

		manager = FfsDbExtractManager.selectOne(key);
		if (manager.isInitialized()) {
			// The entry is looked up by tech code and printed as "id - text";
			// testRetrieveEntryWithTechCode below also prints the tech code between them.
			databaseDataEntry =
				(DatabaseDataEntry) manager.retrieveEntry(
					systemId,
					languageId,
					techCode);
			System.out.println(
				databaseDataEntry.getId() + " - " + databaseDataEntry.getText());
		} else {
			System.out.println("ERROR: Did not retrieve data");
		}
	}

	/**
	 * Prints the entry with the given tech code, including the tech code.
	 * 
	 * @param key
	 * @throws FfsDbExtractException
	 */
	public static void testRetrieveEntryWithTechCode(
		final String key,
		final int techCode,
		final int systemId,
		final String languageId)
		throws FfsDbExtractException {

		FfsDbExtractManager manager = null;
		DatabaseDataEntry databaseDataEntry = null;

		manager = FfsDbExtractManager.selectOne(key);
		if (manager.isInitialized()) {
			databaseDataEntry =
				(DatabaseDataEntry) manager.retrieveEntryWithTechCode(
					systemId,
					languageId,
					techCode);
			System.out.println(
				databaseDataEntry.getId()
					+ " - "
					+ databaseDataEntry.getTechCode()
					+ " - "
					+ databaseDataEntry.getText());
		} else {
			System.out.println("ERROR: Did not retrieve data");
		}
	}

	/**
	 * Prints the highest id for the given system and language.
	 * 
	 * @param key
	 * @throws FfsDbExtractException
	 */
	public static void testRetrieveEntriesCount(
		final String key,
		final int systemId,
		final String languageId)
		throws FfsDbExtractException {

		FfsDbExtractManager manager = null;
		int count = 0;

		manager = FfsDbExtractManager.selectOne(key);
		if (manager.isInitialized()) {

			// The printed count is the value returned by retrieveHighestId for this system and
			// language.
			count = manager.retrieveHighestId(systemId, languageId);

			System.out.println("Entries no of rows: " + count);
		} else {
			System.out.println("ERROR: Could not count data");
		}
	}

	/**
	 * Test for InfoExtraction.
	 */
	public static void testInfoRequest(
		final String key,
		final String nodeName,
		final InfoRequest rootEntry) {
	}
	
	/**
	 * Test for InfoExtraction.
	 */
	public static void testInfoRelation(
		final String key,
		final String nodeName,
		final InfoRequest rootEntry) {
	}


	/**
	 * Only the tech-code listing runs here; its three arguments are passed straight through as the
	 * manager key, system id and language id.
	 */
	public static void main(String[] args) {

		try {
			
			//test for SearchSelect
			testRetrieveEntriesWithTechCode("GenRe", 2108, "de  ");

		} catch (FfsDbExtractException e) {
			// The message goes to standard output, while printStackTrace writes the trace to
			// standard error.
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
	}
}
