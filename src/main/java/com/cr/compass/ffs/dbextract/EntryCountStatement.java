/*
 * Runs a count query prepared by ExtractStatement and returns the integer in the first column of
 * the current row after one next call. Every SQL failure, and a missing result set, is logged and
 * rethrown as FfsSqlException, so a caller never receives a partial result.
 */
package com.cr.compass.ffs.dbextract;

import com.cr.compass.ffs.FfsLog;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

class EntryCountStatement extends ExtractStatement {

    public EntryCountStatement(String sqlString, Connection connection) {
        super(sqlString, connection);
    }


    /**
     * Synchronized because the single prepared statement is shared by all callers of this
     * instance.
     */
    public synchronized int executeQuery() {

        ResultSet resultSet = null;

        if (preparedStatement != null) {
            try {
                FfsLog.log(30, "Query to execute (prepStmt): " + preparedStatement.getQueryString());

                resultSet = preparedStatement.executeQuery();

                FfsLog.log(30, "Query executed.");
            } catch (SQLException ex) {
                FfsSqlException dbExceptionWrapper = new FfsSqlException(preparedStatement,
                        "executeQuery: ", ex);
                FfsLog.exception(dbExceptionWrapper);
                throw dbExceptionWrapper;
            }
        }
        // Covers both a null prepared statement, which skips execution above, and a driver
        // returning no result set.
        if (resultSet == null) {
            FfsSqlException dbExceptionWrapper = new FfsSqlException(preparedStatement,
                    "executeQuery: " + "ResultSet == NULL", new RuntimeException());
            FfsLog.exception(dbExceptionWrapper);
            throw dbExceptionWrapper;
        }
        int result = -1;
        try {
            // The return value of next is not checked; getInt reads column 1 of wherever the
            // cursor then stands.
            resultSet.next();
            result = resultSet.getInt(1);
        } catch (SQLException ex) {
            FfsSqlException dbExceptionWrapper = new FfsSqlException(preparedStatement,
                    "evaluateResultSetCount: ", ex);
            FfsLog.exception(dbExceptionWrapper);
            throw dbExceptionWrapper;
        } finally {
            // The result set is closed whether or not reading succeeded; close errors are
            // swallowed.
            try {
                resultSet.close();
            } catch (Exception ex) {
            }
        }
        return result;
    }

}
