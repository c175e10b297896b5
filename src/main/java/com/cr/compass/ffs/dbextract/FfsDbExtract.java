/*
 * Holds per-group settings for building extract SQL: group id and name, a table name prefix and a
 * language. initTableName() builds the quoted table name from prefix plus group name, so the group
 * name and any prefix must be set first. createInsertHeader then uses that table name.
 */
package com.cr.compass.ffs.dbextract;

 abstract class FfsDbExtract {

    private int groupId;

    private String tableName;

    private String tableNamePrefix = "";

    private String groupName;

    /**
     * Copied from FfsDbExtractConstants when this class is initialized, so a quote character set
     * later by FfsDbExtractConstants.init does not reach it.
     */
    private static final String QUOTE_CHAR = FfsDbExtractConstants.QUOTE_CHAR;

    private String language;


    public FfsDbExtract() {
    }


    /**
     * Example: with QUOTE_CHAR "`" and substitution '_', "Drug DB" becomes "`Drug_DB`".
     */
    static String buildName(String name) {
        StringBuilder sb = new StringBuilder();
        sb.append(QUOTE_CHAR);
        sb.append(FfsDbDescriptionManager.replaceSpecialCharacters(name));
        sb.append(QUOTE_CHAR);
        return sb.toString();
    }


    /**
     * Leaves the VALUES list open after the language, which stays the statement's one parameter;
     * callers append the remaining values and the closing parenthesis, and bind the language.
     */
    StringBuilder createInsertHeader(int id, String language) {
        // Example: id 7 and table `X` give "INSERT INTO `X` VALUES (7 , ?".
        StringBuilder sqlString = new StringBuilder();

        sqlString.append("INSERT INTO " + getTableName());
        sqlString.append(" VALUES (" + id);
        sqlString.append(" , ?");

        return sqlString;
    }


    int getGroupId() {
        return groupId;
    }


    String getGroupName() {
        return groupName;
    }


    String getLanguage() {
        return language;
    }


    String getTableName() {
        return tableName;
    }


    private String getTableNamePrefix()
    {
        return tableNamePrefix;
    }

	/**
	 * The prefix defaults to "", so without setTableNamePrefix the name is just the quoted group
	 * name.
	 */
	void initTableName() {
		setTableName(buildName(getTableNamePrefix()+getGroupName()));
	}


	/**
	 * Stores the name as given, with no quoting or substitution.
	 */
	void initTableName(String tableName) {
		setTableName(tableName);
	}


    void setGroupId(int groupId) {
		this.groupId = groupId;
	}


    void setGroupName(String groupName) {
        this.groupName = groupName;
    }


    /**
     * Pads to four characters: "de" becomes "de  ". Lengths of 0, or 4 and over, are kept
     * unchanged.
     */
    void setLanguage(String language) {
        String fillChar = "";
        switch (language.length()) {
            case 1:
                fillChar = "   ";
                break;
            case 2:
                fillChar = "  ";
                break;
            case 3:
                fillChar = " ";
                break;
        }
        this.language = language + fillChar;
    }


    private void setTableName(String tableName) {
        this.tableName = tableName;
    }


    void setTableNamePrefix(String tableNamePrefix)
    {
        this.tableNamePrefix = tableNamePrefix;
    }

}
