/*
 * Separator and placeholder strings for the extract. Their defaults can be overridden once per
 * process from <server>.ffsextract.* properties.
 */
package com.cr.compass.ffs.dbextract;

class FfsDbExtractConstants {

    /**
     * Row width used by FfsDbExTypeData to split its int array into rows.
     */
    final static int SEARCH_INTEGER_PER_ROW = 7;

    final static String EMPTY_VALUE = "";


    static String QUOTE_CHAR = "`";

    static String RELATION_DELIMITER = "#";

    static String EMPTY_DBEXTRACT_VALUE = "*";

    private static boolean initialized = false;


    /**
     * Overridden values arrive trimmed, and an empty property replaces a default with "". For the
     * quote character to reach FfsDbExtract, this must run before that class is first initialized.
     */
    static void init(String compassDefaultServer) {
        DbExtractProperty dbExtractProperty = null;

        if (!initialized) {
            dbExtractProperty = DbExtractProperty.selectOne();
            if (dbExtractProperty != null) {
                String propertyValue = null;

                propertyValue = dbExtractProperty.selectProperty(
                        compassDefaultServer + ".ffsextract.quotechar", false);
                if (propertyValue != null) {
                    QUOTE_CHAR = propertyValue;
                }
                propertyValue = dbExtractProperty.selectProperty(
                        compassDefaultServer + ".ffsextract.relationdelimiter", false);
                if (propertyValue != null) {
                    RELATION_DELIMITER = propertyValue;
                }

                propertyValue = dbExtractProperty.selectProperty(
                        compassDefaultServer + ".ffsextract.emptyvalue", false);
                if (propertyValue != null) {
                    EMPTY_DBEXTRACT_VALUE = propertyValue;
                }

                initialized = true;
            }
        }
    }

}
