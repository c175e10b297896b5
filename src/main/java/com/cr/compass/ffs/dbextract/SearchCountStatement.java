/*
 * A prepared count query over the search data of one feature. It binds the feature id as the only
 * parameter, reads the single count returned, and scales it into the number of integers that data
 * occupies. The prepared statement itself is inherited from ExtractStatement.
 */
package com.cr.compass.ffs.dbextract;

import com.cr.compass.ffs.FfsLog;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

class SearchCountStatement extends ExtractStatement {

public SearchCountStatement(String sql, Connection aConnection) {
    super(sql, aConnection);
  }

  /**
   * Perform Query.
   *
   * @param aFeatureId Feature id
   * @return Anzahl der Treffer
   */
  public synchronized int executeQuery(int aFeatureId) {
    try {
      // The statement is reused across calls, so old parameter values are cleared before the new
      // one is bound.
      preparedStatement.clearParameters();
      FfsLog.log(60, "Feature:  " + aFeatureId);
      preparedStatement.setInt(1, aFeatureId);
    } catch(SQLException e) {
      final FfsSqlException ffsSqlEx = new FfsSqlException(preparedStatement, "fillPrepStmtCount:", e);
      FfsLog.exception(ffsSqlEx);
      throw ffsSqlEx;
    }

    int count = -1;

    ResultSet resultSet = null;

    try {
      FfsLog.log(30, "Query to execute (prepStmt): " + preparedStatement.getQueryString());
      resultSet = preparedStatement.executeQuery();
      FfsLog.log(30, "Query executed.");
    } catch(SQLException sqlEx) {
      final FfsSqlException ffsSqlEx = new FfsSqlException(preparedStatement, "executeQuery:", sqlEx);
      FfsLog.exception(ffsSqlEx);
      throw ffsSqlEx;
    }
    if (resultSet == null) {
      final FfsSqlException ffsSqlEx = 
          new FfsSqlException(preparedStatement, "executeQuery: ResultSet == NULL:", new RuntimeException());
      FfsLog.exception(ffsSqlEx);
      throw ffsSqlEx;
    }

    FfsLog.log(100, ">>>>>> entered evaluateResultSetCount");
    try {
      // Only column 1 of the first row is read. If no row comes back, getInt throws SQLException,
      // which is reported as evaluateResultSetCount.
      resultSet.next();
      final int numberOfRows = resultSet.getInt(1);
      FfsLog.log(100, "numberOfRows=" + numberOfRows);
      // Example: a count of 5 rows returns 5 times SEARCH_INTEGER_PER_ROW.
      count = numberOfRows * FfsDbExtractSearch.SEARCH_INTEGER_PER_ROW;
    } catch(SQLException sqlEx) {
      final FfsSqlException ffsSqlEx =
          new FfsSqlException(preparedStatement, "evaluateResultSetCount:", sqlEx);
      FfsLog.exception(ffsSqlEx);
      throw ffsSqlEx;
    } catch(NullPointerException e) {
      final FfsSqlException ffsSqlEx = new FfsSqlException(preparedStatement, e);
      FfsLog.exception(ffsSqlEx);
      throw ffsSqlEx;
    }
    FfsLog.log(100, "<<<<<< finished evaluateResultSetCount");

    return count;
  }
}
