package com.cr.compass.ffs.dbextract;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Builds SQL for the search table of one group and one language. Each row holds
 * SEARCH_INTEGER_PER_ROW integers.
 */
class FfsDbExtractSearch extends FfsDbExtract {

    /**
     * This sets both the column list rex_FFSid001..rex_FFSid007 and how data is split into rows.
     * Changing it changes both.
     */
    static final int SEARCH_INTEGER_PER_ROW = 7;

    /**
     * Cache of instances, one per group id and language.
     */
    private static ArrayList<FfsDbExtractSearch> objects =
        new ArrayList<FfsDbExtractSearch> ();

    private String prepStmtCountSQL = null;
    private String prepStmtSelectSQL = null;

    private FfsDbExtractSearch (int groupId, String language) {

        String prefix = null;

        setGroupId (groupId);

        setGroupName (FfsDbDescriptionManager.selectGroupName (groupId));

        prefix = FfsDbDescriptionManager.getSearchTableNamePrefix (groupId);
        // With no configured prefix the table gets "Search_"; otherwise the group's own prefix is
        // used.
        if (prefix == null) {
            setTableNamePrefix ("Search_");
            initTableName ();
        } else {
            initTableName (prefix);
        }

        // The language must be set before initPreparedStatements, because it is written into that
        // SQL text.
        setLanguage (language);

        // The statements are built once per instance, and the instance is reused through
        // selectOne.
        initPreparedStatements ();

    } // end constructor 

    ///////////////////////////////////////////////////
    //
    // Methods used to delete data.
    //
    ///////////////////////////////////////////////////

    // Deletes all rows with the given language id.
    StringBuilder createSqlDeleteAll (String language) {

        // Create StringBuilder to create the delete statement.
        StringBuilder delAll = new StringBuilder ();

        // DELETE FROM search-table
        delAll.append ("DELETE FROM ");
        delAll.append (getTableName ().toString ());

        delAll.append (" ");
        // WHERE rex_LanguageID=language
        delAll.append ("WHERE " + 
                       buildName ("rex_LanguageID") + " = " +
                       "'");
        delAll.append (escapeSql (language));
        delAll.append ("'");

        return (delAll);

    } // end createSqlDeleteAll

    // Deletes all rows with the given featureId and language id.
    StringBuilder createSqlDeleteFeature (int featureId,
        String language) {

        // Create StringBuilder to create the delete statement.
        StringBuilder delAll = new StringBuilder ();

        // DELETE FROM search-table
        delAll.append ("DELETE FROM ");
        delAll.append (getTableName ().toString ());

        // WHERE rex_LanguageID=language AND rex_Feature=featureId
        delAll.append (" WHERE " + 
                       buildName ("rex_LanguageID") + " = " +
                       "'" + escapeSql (language) + "'");
        // The feature id is an int, so it is appended without quotes.
        delAll.append (" AND " + 
                       buildName ("rex_Feature") + " = " +
                       featureId);

        return (delAll);

    } // end createSqlDeleteFeature

    // Doubles single quotes so a value can be used inside a quoted SQL literal.
    private static String escapeSql (String value) {
        return (value == null ? null : value.replace ("'", "''"));
    }

    ///////////////////////////////////////////////////
    //
    // Methods used to insert data.
    //
    ///////////////////////////////////////////////////

    // Creates one insert statement for each full row.
    // A row contains SEARCH_INTEGER_PER_ROW integers, which
    // are appended to the header from createInsertHeader.
    Iterator<StringBuilder> createSqlInsertIterator (int featureId,
        String language, FfsDbExTypeData dbData) {

        StringBuilder insFeature = null;
        ArrayList<StringBuilder> insertStrings = new ArrayList<StringBuilder> ();
        int i = 0;
        int j = 0;
        int value = 0;
        int offset = 0;

        dbData.analyseData ();

        // Row i uses integers i*7 through i*7+6, so row 2 starts at index 14. Integers after the
        // last full row are left to createSqlInsertRest.
        for (i = 0; i < dbData.getNumberOfRows (); i++) {
            insFeature = createInsertHeader (featureId, language);
            offset = i * SEARCH_INTEGER_PER_ROW;
            for (j = 0; j < SEARCH_INTEGER_PER_ROW; j++) {
                value = dbData.getIntAt (offset + j);
                insFeature.append (" , " + 
                                   value); // VALUE
            }
            // The header must end in an open value list, because each integer adds " , n" and this
            // closes it.
            insFeature.append (")");
            insertStrings.add (insFeature);
        }

        return (insertStrings.iterator ());

    } // end createSqlInsertIterator

    ////////////////////////////////////////////////////////

    // Possible last insert call with fewer than SEARCH_INTEGER_PER_ROW
    // integers. The remaining integers of the dbData generic object
    // are used and the row is filled up with zeros.
    StringBuilder createSqlInsertRest (int featureId,
        String language, FfsDbExTypeData dbData) {

        int i = 0;
        StringBuilder insFeature = null;
        int value = 0;
        int offset = 0;

        dbData.analyseData ();

        // Returns null when there are no remaining integers, so callers must handle null.
        if (dbData.getNumberOfRestInts () > 0) {
            insFeature = createInsertHeader (featureId, language);
            offset = dbData.getNumberOfRows () * SEARCH_INTEGER_PER_ROW;
            for (i = 0; i < dbData.getNumberOfRestInts (); i++) {
                value = dbData.getIntAt (offset + i);
                insFeature.append (" , " + 
                                   value); // VALUE
            }
            // The row is padded with zeros up to SEARCH_INTEGER_PER_ROW; 2 remaining integers get
            // 5 zeros.
            for (i = dbData.getNumberOfRestInts (); i < SEARCH_INTEGER_PER_ROW; i++) {
                insFeature.append (" , 0");
            }
            insFeature.append (")");
        }
    
        return (insFeature);

    } // end createSqlInsertRest

    ////////////////////////////////////////////////////////

    String getPrepStmtCountSQL () {
        return (prepStmtCountSQL);
    }

    String getPrepStmtSelectSQL () {
        return (prepStmtSelectSQL);
    }

    ///////////////////////////////////////////////////
    //
    // Methods
    //
    ///////////////////////////////////////////////////

    private void initPreparedStatements () {

        int j = 0;
        StringBuilder prepSQL = null;
        StringBuilder prepSQLCount = null;

        // Create SQL statement that counts available entries of this feature.
        prepSQLCount = new StringBuilder ();
        if (getPrepStmtCountSQL () == null) {
            prepSQLCount.append ("SELECT count(*) ");
            prepSQLCount.append ("FROM ");
            prepSQLCount.append (getTableName ());
            prepSQLCount.append (" ");
            // The language is fixed in the text and the feature id stays a "?" parameter, so one
            // string serves every feature of this group and language.
            prepSQLCount.append ("WHERE " + 
                                 buildName ("rex_LanguageID") + " = " +
                                 "'" +
                                 escapeSql (getLanguage ()) + "'");
            prepSQLCount.append (" AND " + 
                                 buildName ("rex_Feature") + " = " +
                                 "?");
            setPrepStmtCountSQL (prepSQLCount.toString ());
        }

        // Create a sql select statement that returns the
        // SEARCH_INTEGER_PER_ROW ints of a row.
        prepSQL = new StringBuilder ();
        if (getPrepStmtSelectSQL () == null) {
            prepSQL.append ("SELECT " + 
                            buildName ("rex_FFSid001"));
            for (j = 2; j <= SEARCH_INTEGER_PER_ROW; j++) {
                // Column numbers are zero-padded to three digits: 2 gives rex_FFSid002, 10 gives
                // rex_FFSid010, 100 gives rex_FFSid100.
                if (j < 10) {
                    prepSQL.append (", " + 
                                    buildName ("rex_FFSid" + "00" + j));
                } else if (j < 100) {
                    prepSQL.append (", " + 
                                    buildName ("rex_FFSid" + "0" + j));
                } else {
                    prepSQL.append (", " + 
                                    buildName ("rex_FFSid" + j));
                }
            }
            prepSQL.append (" FROM " + 
                            getTableName ().toString ());
            prepSQL.append (" WHERE " + 
                            buildName ("rex_LanguageID") + " = " +
                            "'" + 
                            escapeSql (getLanguage ()));
            prepSQL.append ("'" + " AND " + 
                            buildName ("rex_Feature") + " = " +
                            "?");
            setPrepStmtSelectSQL (prepSQL.toString ());
        }

    } // end initPreparedStatements

    ////////////////////////////////////////////////////////
    //
    // Factory method.
    //
    ////////////////////////////////////////////////////////

    static FfsDbExtractSearch selectOne (int groupId, String language) {

        FfsDbExtractSearch searchElem = null;
        FfsDbExtractSearch dbDataSearchObj = null;
        boolean elemFound = false;

        // Search for an FfsDbExtractSearch object in the
        // array with the right GroupId and the right
        // language. 
        // If there is no such object available, we 
        // need to create one. 

        for (Iterator iterator = objects.iterator(); iterator.hasNext(); ) {
            searchElem = (FfsDbExtractSearch) iterator.next ();
            // The stored language is trimmed, and the comparison is exact and case-sensitive. An
            // untrimmed argument never matches and creates another instance.
            if (searchElem.getGroupId () == groupId && 
                searchElem.getLanguage ().trim ().equals (language)) {
                elemFound = true;
                break;
            }
        }

        if (elemFound == true) {
            dbDataSearchObj = searchElem;
        } else {
            dbDataSearchObj = new FfsDbExtractSearch (groupId, language);
            objects.add (dbDataSearchObj);
        }

        return (dbDataSearchObj);

    } // end selectOne

    ////////////////////////////////////////////////////////
    //
    // Attribute methods
    //
    ////////////////////////////////////////////////////////

    private void setPrepStmtCountSQL (String prepStmt) {
        prepStmtCountSQL = prepStmt;
    } 

    private void setPrepStmtSelectSQL (String prepStmt) {
        prepStmtSelectSQL = prepStmt;
    } 

}
