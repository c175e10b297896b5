/*
 * Caches one GroupLanguageStatement per group id and language for a single connection, creating
 * each one on first request. getExtractStatement finds the group and language entry and passes the
 * type to its getStatement. closeAllStatements closes every statement prepared so far but leaves
 * the map entries in place.
 */
package com.cr.compass.ffs.dbextract;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Iterator;

public class PreparedStatementManager {

  /** Map, Gruppe und Sprache --> Objekt für die aktuelle Gruppe und Sprache */
  private HashMap<String, GroupLanguageStatement> languageStatementMap;
  private Connection connection;

  /**
   * The connection is handed to every GroupLanguageStatement created later, so all cached
   * statements share it.
   */
  PreparedStatementManager(Connection aConn) {
    languageStatementMap = new HashMap<String, GroupLanguageStatement>();
    connection = aConn;
  }


  public void closeAllStatements() {
    for(final Iterator<GroupLanguageStatement> it = languageStatementMap.values().iterator();
        it.hasNext();) {
      final GroupLanguageStatement stmt = it.next();
      stmt.closeAllStatements();
    }
  }

  public ExtractStatement getExtractStatement(int nGroupId, String aLanguage, int nType) {
    final GroupLanguageStatement groupStmt = getGroupLanguageStatment(nGroupId, aLanguage);
    return groupStmt.getStatement(nType);
  }

  // ===========================================================================
  // private methods
  // ===========================================================================

  /**
   * Liefert eine GroupLanguageStatement-Instanz für die angegebene Gruppe und Sprache.
   *
   * @param aGroupID  Group Id
   * @param aLanguage Sprache
   *
   * @return GroupLanguageStatement der Sprache
   */
  private GroupLanguageStatement getGroupLanguageStatment(int aGroupID, String aLanguage) {
    // The key is the group id and language joined by a slash. For example, group 12 and language
    // "de" give "12/de", and a null language gives "12/null".
    GroupLanguageStatement groupStmt = languageStatementMap.get(aGroupID + "/" + aLanguage);
    if (groupStmt == null) {
      groupStmt = new GroupLanguageStatement(aGroupID, aLanguage, connection);
      languageStatementMap.put(aGroupID + "/" + aLanguage,groupStmt);
    }
    return groupStmt;
  }
}
