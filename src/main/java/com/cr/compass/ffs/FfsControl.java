package com.cr.compass.ffs;

import com.cr.compass.ffs.external.ICandidate;
import com.cr.compass.ffs.external.IFfsData;

import java.io.BufferedWriter;
import java.io.IOException;
import java.sql.Connection;

/**
 * This is the external interface to the package. All search / update requests
 * should be made through this class.
 */
public class FfsControl implements SearchMode {

	private String searchString;

	private String language;

	private boolean keepInMemory;

	private String command;

	/** Holds the definition of the data structure and where to find it */
	private FfsDataSpecification ffsDataSpecification;

	private int maxResults;
	private int minQuality;

	private FfsDbType dbType;

	/**
	 * Starts at 1, and both search() and update() force it back to 1 before they run, so a mode
	 * set beforehand does not survive either call.
	 */
	private int searchMode = 1;

	public static final int MAX_RESULTS_DEFAULT = 150;
	public static final int SHOW_MAX_RESULTS_DEFAULT = 10;
	
	private boolean filterHierarchy;

	private String systemId;
	private int groupId;
	private Connection connection;
	private int entryId;
	private String updateString;
	private String identityMatch;

	/**
	 * These limits are static, so calling a setter on any FfsControl instance changes them for
	 * every instance in the process.
	 */
	public static int ALLOWED_MISSING_CHARS;
	public static int ALLOWED_ADDITIONAL_CHARS;
	public int getALLOWED_MISSING_CHARS() {
	    return ALLOWED_MISSING_CHARS;
	}
	public int getALLOWED_ADDITIONAL_CHARS() {
	    return ALLOWED_ADDITIONAL_CHARS;
	}
	public void setALLOWED_ADDITIONAL_CHARS(int additionalChars) {
	    ALLOWED_ADDITIONAL_CHARS = additionalChars;
	}
	
	public int getALLOWED_WRONG_CHARS() {
	    return ALLOWED_WRONG_CHARS;
	}
	public void setALLOWED_WRONG_CHARS(int wrongChars) {
	    ALLOWED_WRONG_CHARS = wrongChars;
	}
	public void setALLOWED_MISSING_CHARS(int deletedChar) {
	    ALLOWED_MISSING_CHARS = deletedChar;
	}
	public static int ALLOWED_WRONG_CHARS;

	public FfsControl() throws FfsException {

	}

	/**
	 * This method dumps all search results (if any) into the file passed.
	 * 
	 * @param bw
	 *            The file to dump to
	 * @param inData
	 *            The data to search for and dump
	 * @param s
	 *            The search result.
	 */
	public void dumpDuplicates(BufferedWriter bw, IFfsData inData, Searcher s) {
		try {
			// The first result is compared by reference, not equals(), so it must be the same
			// object as inData. Exactly one valid result matches neither branch and writes
			// nothing.
			if (s.getValidResults() > 1 && s.getResults()[0].getData() == inData) {
				/* found duplicates */
				bw.write("\n");
				for (int i = 0; i < s.getValidResults(); i++) {
					ICandidate candidate = s.getResults()[i];
					String tCode = candidate.getData().getTechCode();
					// The tech code column appears only when the code is non-null. For example, id
					// 7, code "AB", text "Foo" and quality 90 give "7";"AB";"Foo";90, while a null
					// code gives "7";"Foo";90.
					if (tCode != null) {
						tCode += "\";\"";
					} else {
						tCode = "";
					}
					bw.write("\""
							+ candidate.getData().getId() + "\";\""
							+ tCode + candidate.getData().getText() + "\";"
							+ candidate.getQuality() + '\n');
				}
			} else if (s.getValidResults() < 1) {
				/* found nothing */
				bw.write("\n");
				String tCode = inData.getTechCode();
				if (tCode != null) {
					tCode += "\";\"";
				} else {
					tCode = "";
				}
				// Input with no match is still written, with quality 0, so every input shows up in
				// the dump.
				bw.write("\"" + inData.getId() + "\";\"" + tCode + inData.getText() + "\";" + 0 + '\n');
			}
		} catch (IOException e) {
			// Code 3 wraps the IOException in an unchecked exception, so callers are not forced to
			// catch it.
			throw new FfsException(3, e);
		}
	}

	/**
	 * @return Returns the command.
	 */
	public String getCommand() {
		return command;
	}

	/**
	 * @return Returns the connection.
	 */
	public Connection getConnection() {
		return connection;
	}

	/**
	 * @return Returns the dbType.
	 */
	public FfsDbType getDbType() {
		return dbType;
	}

	/**
	 * @return Returns the entryId.
	 */
	public int getEntryId() {
		return entryId;
	}

	/**
	 * @return Returns the ffsDataSpecification.
	 */
	public FfsDataSpecification getFfsDataSpecification() {
		return ffsDataSpecification;
	}

	/**
	 * @return Returns the groupId.
	 */
	public int getGroupId() {
		return groupId;
	}

	/**
	 * @return Returns the identityMatch.
	 */
	public String getIdentityMatch() {
		return identityMatch;
	}

	/**
	 * @return Returns the language.
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * @return Returns the maxResults.
	 */
	public int getMaxResults() {
		return maxResults;
	}

	/**
	 * @return Returns the minQuality.
	 */
	public int getMinQuality() {
		return minQuality;
	}

	/**
	 * @see com.cr.compass.ffs.SearchMode#getSearchMode()
	 */
	public int getSearchMode() {
		return searchMode;
	}

	/**
	 * @return Returns the searchString.
	 */
	public String getSearchString() {
		return searchString;
	}

	/**
	 * @return Returns the systemId.
	 */
	public String getSystemId() {
		return systemId;
	}

	/**
	 * @return Returns the updateString.
	 */
	public String getUpdateString() {
		return updateString;
	}

	/**
	 * @return Returns the filterHierarchy.
	 */
	public boolean isFilterHierarchy() {
		return filterHierarchy;
	}

	/**
	 * @return Returns the keepInMemory.
	 */
	public boolean isKeepInMemory() {
		return keepInMemory;
	}

	/**
	 * Start the lookup process. After return from this method, the results can
	 * be retrieved by calling the getResults() method on the returned Search
	 * Object.
	 * @return the search object
	 * @throws FfsException on various errors - check exception status 
	 */
	public Searcher search() {
		setSearchMode(1);

		FfsLog.log(1, "search started");
		FfsLog.log(2, "search for: >" + getSearchString() + '<');

		// The Searcher is built and initialised before the string is checked.
		Searcher s = new Searcher(this);
		s.init();

		// A null or empty search string throws code 2, and search1 and freeResources are then not
		// reached.
		if (getSearchString() == null || getSearchString().length() == 0) {
			throw new FfsException(2);
		}
		s.search1(getSearchString());
		// Resources are released before returning. Results are read from the returned Searcher
		// afterwards.
		s.freeResources();
		FfsLog.log(1, "search finished");
		return s;
	}

	/**
	 * @param command
	 *            The command to set.
	 */
	public void setCommand(String command) {
		this.command = command;
	}

	/**
	 * @param connection
	 *            The connection to set.
	 */
	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	/**
	 * @param dbType
	 *            The dbType to set.
	 */
	public void setDbType(FfsDbType dbType) {
		this.dbType = dbType;
	}

	/**
	 * @param entryId
	 *            The entryId to set.
	 */
	public void setEntryId(int entryId) {
		this.entryId = entryId;
	}

	/**
	 * @param ffsDataSpecification
	 *            The ffsDataSpecification to set.
	 */
	public void setFfsDataSpecification(FfsDataSpecification ffsDataSpecification) {
		this.ffsDataSpecification = ffsDataSpecification;
	}

	/**
	 * @param filterHierarchy
	 *            The filterHierarchy to set.
	 */
	public void setFilterHierarchy(boolean filterHierarchy) {
		this.filterHierarchy = filterHierarchy;
	}

	/**
	 * @param groupId
	 *            The groupId to set.
	 */
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	/**
	 * @param identityMatch
	 *            The identityMatch to set.
	 */
	public void setIdentityMatch(String identityMatch) {
		this.identityMatch = identityMatch;
	}

	/**
	 * @param keepInMemory
	 *            The keepInMemory to set.
	 */
	public void setKeepInMemory(boolean keepInMemory) {
		this.keepInMemory = keepInMemory;
	}

	/**
	 * @param language
	 *            The language to set.
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * @param maxResults
	 *            The maxResults to set.
	 */
	public void setMaxResults(int maxResults) {
		this.maxResults = maxResults;
	}

	/**
	 * @param minQuality
	 *            The minQuality to set.
	 */
	public void setMinQuality(int minQuality) {
		this.minQuality = minQuality;
	}

	/**
	 * @see com.cr.compass.ffs.SearchMode#setSearchMode(int)
	 */
	public void setSearchMode(int searchMode) {
		this.searchMode = searchMode;
	}

	/**
	 * @param searchString
	 *            The searchString to set.
	 */
	public void setSearchString(String searchString) {
		this.searchString = searchString;
	}

	/**
	 * @param systemId
	 *            The systemId to set.
	 */
	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	/**
	 * @param updateString
	 *            The updateString to set.
	 */
	public void setUpdateString(String updateString) {
		this.updateString = updateString;
	}

	/**
	 * The update method updates system entries, identified by their entry id,
	 * with the update string.
	 */
	public void update() { 
		// Unlike search(), update() does not check for a null or empty search string before
		// passing it on.
		setSearchMode(1);

		FfsLog.log(1, "update started");
		FfsLog.log(2, "update: >" + getSearchString() + '<');

		Updater updater = new Updater(this);
		updater.init();
		// Argument order is search string, then update string, then entry id.
		updater.update(getSearchString(), getUpdateString(), getEntryId());
		FfsLog.log(1, "update finished");
	}

}
