/*
 * Base for the query wrappers. It prepares a jodd LoggablePreparedStatement from the SQL and
 * connection at construction, and subclasses bind and execute it. Its query string is what they
 * log. closeStatement releases it when the caller is done.
 */
package com.cr.compass.ffs.dbextract;

import com.cr.compass.ffs.FfsLog;

import java.sql.Connection;
import java.sql.SQLException;

import jodd.db.LoggablePreparedStatement;

public abstract class ExtractStatement {

    protected String sqlString;

    protected Connection connection;

    /**
     * Set once in the constructor and reused for every execution by subclasses.
     */
    protected LoggablePreparedStatement preparedStatement;


    /**
     * If preparation fails, the constructor throws FfsSqlException, so no instance exists without
     * a statement; the wrapper receives the still-null field.
     */
    public ExtractStatement(String sqlString, Connection connection) {
        this.sqlString = sqlString;
        this.connection = connection;
        try {
            preparedStatement = new LoggablePreparedStatement(connection, sqlString);
            FfsLog.log(60, "createdPreparedStatement: "
                    + preparedStatement + "[" + sqlString + "]");

        } catch (SQLException ex) {
            FfsSqlException dbExceptionWrapper = new FfsSqlException(preparedStatement,
                    "initPreparedStatements", ex);
            FfsLog.exception(dbExceptionWrapper);
            throw dbExceptionWrapper;
        }
    }


    /**
     * Does not close the connection, which this class only borrows; a close failure is rethrown as
     * FfsSqlException.
     */
    public void closeStatement() {
        try {
            // Close Statement
            FfsLog.log(60, "closedPreparedStatement: " + preparedStatement);
            preparedStatement.close();
        } catch (SQLException ex) {
            FfsSqlException dbExceptionWrapper = new FfsSqlException(preparedStatement,
                    "initPreparedStatementsClose", ex);
            FfsLog.exception(dbExceptionWrapper);
            throw dbExceptionWrapper;
        }

    }


    /**
     * Integer codes for the four statement kinds: search count, search select, entry count and
     * entry select.
     */
    public static final int SEARCH_COUNT_NO = 0;

    public static final int SEARCH_SELECT_NO = 1;

    public static final int ENTRY_COUNT_NO = 2;

    public static final int ENTRY_SELECT_NO = 3;
}
