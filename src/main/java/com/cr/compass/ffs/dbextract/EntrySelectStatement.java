/*
 * Looks up one row by integer id and maps it to an FfsDbExTypeName, returning null when no row
 * matches. The SQL given to the constructor must take the id as its first parameter. It must
 * return the id, value and key in columns 1 to 3. Binding, execution and reading errors are each
 * logged and rethrown as FfsSqlException with a step-specific message.
 */
package com.cr.compass.ffs.dbextract;

import com.cr.compass.ffs.FfsLog;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

class EntrySelectStatement extends ExtractStatement {

    public EntrySelectStatement(String sqlString, Connection connection) {
        super(sqlString, connection);
    }


    /**
     * Synchronized because the shared prepared statement's parameters are cleared and rebound on
     * each call, and concurrent calls would overwrite each other's id.
     */
    public synchronized FfsDbExTypeName executeQuery(int id) {

        try {
            // Clearing first ensures no parameter from the previous call survives.
            preparedStatement.clearParameters();
            preparedStatement.setInt(1, id);
        } catch (SQLException ex) {
            FfsSqlException dbExceptionWrapper = new FfsSqlException(this.preparedStatement,
                    "fillPrepStmtOneTech: ", ex);
            FfsLog.exception(dbExceptionWrapper);
            throw dbExceptionWrapper;
        }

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
        if (resultSet == null) {
            FfsSqlException dbExceptionWrapper = new FfsSqlException(preparedStatement,
                    "executeQuery: " + "ResultSet == NULL", new RuntimeException());
            FfsLog.exception(dbExceptionWrapper);
            throw dbExceptionWrapper;
        }

        FfsDbExTypeName result = null;
        try {
            // Only the first row is read; any further rows are ignored. Column 1 becomes the id,
            // column 2 the trimmed value and column 3 the trimmed key.
            if (resultSet.next()) {
                result = new FfsDbExTypeName();
                result.setId(resultSet.getInt(1));
                result.setValue(resultSet.getString(2).trim());
                result.setKey(resultSet.getString(3).trim());
            }
        } catch (SQLException ex) {
            FfsSqlException dbExceptionWrapper = new FfsSqlException(preparedStatement,
                    "evaluateResultSetOneTech: ", ex);
            FfsLog.exception(dbExceptionWrapper);
            throw dbExceptionWrapper;
        } finally {
            // Closing in finally releases the result set on both success and failure; close errors
            // are swallowed.
            try {
                resultSet.close();
            } catch (Exception ex) {
            }
        }
        return result;
    }

}
