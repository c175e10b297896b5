/*
 * Maps numeric table codes to a table name, a key attribute name and a search-table prefix. The
 * mapping is resolved once, lazily, by selectMatchingTable. It comes from the properties
 * <code>.tableName, <code>.tableIdentifier and <code>.searchTable. If any entry lacks a name or
 * identifier, the built-in table is used for every entry instead. init reads the substitution
 * character that replaceSpecialCharacters applies to names handed out by the lookup methods.
 */
package com.cr.compass.ffs.dbextract;

import com.cr.compass.ffs.FfsLog;

/**
 * Diese Klasse liefert alle Tabellennamen für FfsDbExtract Dateien.
 */
public class FfsDbDescriptionManager {

    /**
     * Enthält alle Tabellennamen mit Tabellennummer und Index der data
     * Dateien, die dem Tabellennamen zugeordnet sind.
     */
    private static String[][] matchingTableStatic = {
            {"2108", "Pursuit_DB", "Pursuit_ID", "Search_pursuit_db"},
            {"2139", "Occupation_DB", "Occupation_ID", "Search_Occupation_DB"},
            {"2123", "BranchOfInd_DB", "BranchOfIndustry_ID", "Search_Branchofind_DB"},
            {"2128", "Disorder_DB", "Disorder_ID", "Search_Disorder_DB"},
            {"2158", "Drug_DB", "Drug_ID", "Search_Drug_DB"},
            {"2141", "Country_DB", "Country_ID", "Search_Country_DB"},
            {"2127", "Company_DB", "Company_ID", "Search_Company_DB"}
    };

    /**
     * Null until the first lookup, then cached for the life of the class. Each row holds code,
     * table name, key attribute and search-table prefix.
     */
    private static String[][] matchingTable = null;

    private static char SUBSTITUTION;

    /**
     * Set after the first init even when the property is absent, so later init calls with another
     * server name change nothing.
     */
    public static boolean initialized = false;


    /**
     * Keine Instanzen der Klasse : statische Klasse.
     */
    private FfsDbDescriptionManager() {
    }


    /**
     * Gibt den Namen des Attributes zur Tabelle zurück.
     *
     * @param tableNo Nummer der Tabelle
     * @return Schlüsselfeld (Einzelschlüssel)
     */
    public static String getTableIdentifier(String tableNo) {
        // Compares the code text case-insensitively and returns the key attribute without
        // character substitution, unlike selectDbKeyAttributeName; returns null when no code
        // matches.
        selectMatchingTable();

        String tableIdentifier = null;

        for (String[] aMatchingTable : FfsDbDescriptionManager.matchingTable) {
            if (aMatchingTable[0].equalsIgnoreCase(tableNo)) {
                tableIdentifier = aMatchingTable[2];
                break;
            }
        }

        return tableIdentifier;
    }


    /**
     * Reads <server>.ffsextract.substitution, which selectProperty trims, and takes its first
     * character. For example, "_x" gives '_'. An empty value leaves SEP as a space, which switches
     * replacement off.
     */
    public static void init(String compassDefaultServer) throws FfsDbExtractException {
        DbExtractProperty dbExtractProperty = null;

        if (!initialized) {
            char SEP = ' ';

            dbExtractProperty = DbExtractProperty.selectOne();

            if (dbExtractProperty != null) {
                String sep = dbExtractProperty.selectProperty(
                        compassDefaultServer + ".ffsextract.substitution", false);
                if (sep != null) {
                    if (sep.toCharArray() != null && sep.toCharArray().length > 0) {
                        SEP = sep.toCharArray()[0];
                    }
                    FfsDbDescriptionManager.SUBSTITUTION = SEP;
                }
            }
            initialized = true;
        }
    }


    /**
     * Es werden die Zeichen '-', ':' und ' ' durch
     * FfsDbDescriptionManager.SUBSTITUTION ersetzt.
     * <p/>
     * Die Zeichen '(', ')' und '/' durch FfsDbDescriptionManager.SUBSTITUTION
     *
     * @param stringToSubstitute Der zu überprüfende String
     * @return String, der die eben genannten Ersetzungen enthält
     */
    protected static String replaceSpecialCharacters(String stringToSubstitute) {

        String stringBack = stringToSubstitute;

        // Each check uses indexOf > 0, so a character is replaced only if its first occurrence is
        // not at position 0. For example, with '_', "a-b-" becomes "a_b_" but "-a-b" stays
        // unchanged.
        if (SUBSTITUTION != ' ') {
            if (stringBack.indexOf("-") > 0) {
                stringBack = stringBack.replace('-', SUBSTITUTION);
            }
            if (stringBack.indexOf(":") > 0) {
                stringBack = stringBack.replace(':', SUBSTITUTION);
            }
            if (stringBack.indexOf(" ") > 0) {
                stringBack = stringBack.replace(' ', SUBSTITUTION);
            }
            if (stringBack.indexOf("(") > 0) {
                stringBack = stringBack.replace('(', SUBSTITUTION);
            }
            if (stringBack.indexOf(")") > 0) {
                stringBack = stringBack.replace(')', SUBSTITUTION);
            }
            if (stringBack.indexOf("/") > 0) {
                stringBack = stringBack.replace('/', SUBSTITUTION);
            }
        }
        return stringBack;
    }


    /**
     * Parses each row's code as an integer and returns the key attribute after character
     * substitution, or null when no code matches.
     */
    protected static String selectDbKeyAttributeName(int tableId) {

        String tableIdentifier = null;

        String[][] matchingTable = null;

        matchingTable = selectMatchingTable();

        for (String[] aMatchingTable : matchingTable) {
            if (tableId == Integer.parseInt(aMatchingTable[0])) {
                tableIdentifier = replaceSpecialCharacters(aMatchingTable[2]);
                break;
            }
        }

        return tableIdentifier;
    }


    /**
     * Übergebene Tabellennummer wird herangezogen, um den zugehörigen
     * Tabellennamen zu finden.
     *
     * @param tableNo Diejenige Nummer, zu der der Tabellenname gesucht wird
     * @return Gesuchter Tabellenname
     */
    protected static String selectGroupName(int tableNo) {

        String tableName = null;

        // Same lookup as selectDbKeyAttributeName, but returns column 1, the table name, after
        // substitution.
        for (String[] aMatchingTable : selectMatchingTable()) {
            if (tableNo == Integer.parseInt(aMatchingTable[0])) {
                tableName = replaceSpecialCharacters(aMatchingTable[1]);
                break;
            }
        }

        return tableName;
    }


    /**
     * A failure to obtain the property instance, or any error while building, is logged and
     * rethrown as FfsDbExtractException with code 106.
     */
    private static String[][] selectMatchingTable() {

        if (matchingTable != null) {
            return matchingTable;
        }

        DbExtractProperty dbExtractProperty = null;
        try {
            dbExtractProperty = DbExtractProperty.selectOne();
        } catch (Exception ex) {
            FfsDbExtractException dbException = new FfsDbExtractException(106, ex);
            FfsLog.exception(dbException);
            throw dbException;
        }

        try {
            boolean fileOK = true;

            String tableName = null;

            String groupIdentifier = null;

            String groupTable = null;

            String[][] newMatchingTable = new String[matchingTableStatic.length][4];

            for (int counter = 0; counter < matchingTableStatic.length; counter++) {
                tableName = dbExtractProperty.selectProperty((matchingTableStatic[counter][0])
                        + ".tableName", false);
                groupIdentifier = dbExtractProperty.selectProperty((matchingTableStatic[counter][0])
                        + ".tableIdentifier", false);
                groupTable = dbExtractProperty.selectProperty((matchingTableStatic[counter][0])
                        + ".searchTable", false);

                // The first entry without a tableName or tableIdentifier stops the loop. The whole
                // static table then replaces the partial result, even for entries that were
                // complete. For example, if 2141.tableName is absent, all seven entries use their
                // defaults.
                if (tableName == null || groupIdentifier == null) {
                    fileOK = false;
                    break;
                } else if (tableName.trim().equalsIgnoreCase("") || groupIdentifier.trim().equalsIgnoreCase("")) {
                    fileOK = false;
                    break;
                } else {
                    newMatchingTable[counter][0] = matchingTableStatic[counter][0];
                    newMatchingTable[counter][1] = tableName;
                    newMatchingTable[counter][2] = groupIdentifier;
                    // searchTable is optional; absent or blank values are stored as "".
                    if (groupTable != null) {
                        if (!groupTable.trim().equalsIgnoreCase("")) {
                            newMatchingTable[counter][3] = groupTable;
                        } else {
                            newMatchingTable[counter][3] = "";
                        }
                    } else {
                        newMatchingTable[counter][3] = "";
                    }
                }
            }
            if (fileOK) {
                // DbExtract.properties vollstaendig
                matchingTable = newMatchingTable;
            } else {
                matchingTable = matchingTableStatic;
            }
        } catch (Exception ex) {
            FfsDbExtractException dbException = new FfsDbExtractException(106, ex);
            FfsLog.exception(dbException);
            throw dbException;
        }
        return matchingTable;
    }


    /**
     * A blank prefix is returned as null, anything else after substitution; null also results when
     * the code is not found.
     */
    public static String getSearchTableNamePrefix(int tableNo) {

        String groupIdentifier = null;

        for (String[] aMatchingTable : selectMatchingTable()) {
            if (tableNo == Integer.parseInt(aMatchingTable[0])) {
                groupIdentifier = aMatchingTable[3];
                if (groupIdentifier != null) {
                    if (groupIdentifier.trim().equalsIgnoreCase("")) {
                        groupIdentifier = null;
                    } else {
                        groupIdentifier = replaceSpecialCharacters(aMatchingTable[3]);
                    }
                }
                break;
            }
        }

        return groupIdentifier;
    }

}
