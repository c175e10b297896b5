/*
 * An FfsDbExtractException for failed SQL work that always carries code 110 and, when it can be
 * read, the query text as detail.
 */
package com.cr.compass.ffs.dbextract;

import jodd.db.LoggablePreparedStatement;

public class FfsSqlException extends FfsDbExtractException {

  /**
   * If reading the query string throws, that error is ignored and detail keeps whatever value it
   * had.
   */
  public FfsSqlException(LoggablePreparedStatement aPrepStmt, Throwable aCause) {
    super(110, aCause);
    // get String from PreparedStatement
    try {
      detail = aPrepStmt.getQueryString();
    } catch (Exception ex) {
      // nothing
    }
  }

  public FfsSqlException(LoggablePreparedStatement aPrepStmt, String text, Throwable aCause) {
    super(110, aCause);
    // get String from PreparedStatement
    try {
      detail = aPrepStmt.getQueryString() + " " + text;
    } catch (Exception ex) {
      // nothing
    }
  }

  public FfsSqlException(String aText, Throwable aCause) {
    super(110,  aText, aCause);
  }
}
