/*
 * Holds, for one group id and language, up to four extract statements on a shared connection. Each
 * statement is created the first time its type is requested and reused afterwards. The entry and
 * search table definitions they are built from are also looked up once and cached.
 * closeAllStatements closes only the statements that have been created.
 */
package com.cr.compass.ffs.dbextract;

import java.sql.Connection;

public class GroupLanguageStatement {

  private String language;
  private int groupId;
  private Connection connection;

  private FfsDbExtractSearch searchTable;
  private FfsDbExtractTable entryTable;

  /**
   * Indexed directly by the type number passed to getStatement, so every type constant used must
   * be below 4.
   */
  private ExtractStatement[] statements =
      new ExtractStatement[4];

  public GroupLanguageStatement(int nGroupId, String aLanguage, Connection aConn) {
    groupId = nGroupId;
    language = aLanguage;
    connection = aConn;
  }

  public void closeAllStatements() {
    for(int i = 0; i < statements.length; i++) {
      final ExtractStatement stmt = statements[i];
      if (stmt != null) {
        stmt.closeStatement();
      }
    }
  }

  public FfsDbExtractTable getEntryTable() {
    // Looked up on first use and then reused for the life of this object.
    if(entryTable == null) entryTable = FfsDbExtractTable.selectOne(groupId, language);
    return entryTable;
  }

  public FfsDbExtractSearch getSearchTable() {
    if(searchTable == null) searchTable = FfsDbExtractSearch.selectOne(groupId, language);
    return searchTable;
  }

  /**
   * Synchronized so that two threads asking for the same type cannot both create a statement. A
   * type that matches no case leaves the slot null, and the method returns null.
   */
  public synchronized ExtractStatement getStatement(int nType) {
    ExtractStatement stmt = statements[nType];
    if (stmt == null) {
      switch(nType) {
        case(ExtractStatement.SEARCH_COUNT_NO) : {
          final FfsDbExtractSearch search = getSearchTable();
          stmt = new SearchCountStatement(search.getPrepStmtCountSQL(), connection);
          break;
        }
        case(ExtractStatement.SEARCH_SELECT_NO) : {
          final FfsDbExtractSearch search = getSearchTable();
          stmt = new SearchSelectStatement(search.getPrepStmtSelectSQL(), connection);
          break;
        }
      case(ExtractStatement.ENTRY_COUNT_NO) : {
        final FfsDbExtractTable table = getEntryTable();
        stmt = new EntryCountStatement(table.getPrepStmtCountSQL(), connection);
        break;
      }
      case(ExtractStatement.ENTRY_SELECT_NO) : {
        final FfsDbExtractTable table = getEntryTable();
        stmt = new EntrySelectStatement(table.getPrepStmtSelectOneTechSQL(), connection);
        break;
      }
      }
      statements[nType] = stmt;
    }
    return stmt;
  }

}
