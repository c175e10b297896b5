package com.cr.compass.ffs.dbextract;

import com.cr.compass.ffs.FfsLog;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Class which handles prepared statements for selecting search entries 
 * from the intermediate database.
 * 
 */
class SearchSelectStatement extends ExtractStatement {

	/**
	 * Constructor, core task is to create a SQL statement and to prepare it.
	 * 
	 * @param sqlString the SQL text of the statement to prepare.
	 * @param connection JDBC connection to use. 
	 */
	public SearchSelectStatement(String sqlString, Connection connection) {
		super(sqlString, connection);
	}
	
	/**
	 * Executes prepared statement 
	 * 
	 * @param maxCount - The max count of integer values kept in the result
	 * @param feature Feature to look results up for 
	 * @return Data object holding the matching Ids
	 */
	public synchronized FfsDbExTypeData executeQuery(int maxCount, int feature) {
		
		// Synchronized because every call shares one prepared statement, so setting the parameter
		// and executing must not interleave between threads. A maxCount of 0 returns the empty
		// result without querying.
		FfsDbExTypeData theResult = new FfsDbExTypeData(maxCount);
		if (maxCount == 0) {
			return theResult;
		}

		// Feature
		try {
			preparedStatement.clearParameters();

			FfsLog.log(60, "Feature:  " + feature);		

			preparedStatement.setInt(1, feature);
		} catch (SQLException sqle) {
			FfsSqlException ffsSqlException = 
				new FfsSqlException(preparedStatement, "fillPrepStmtCount:", sqle);
			FfsLog.exception(ffsSqlException);
			throw ffsSqlException;
		}
		
		// this is the results ...
		java.sql.ResultSet resultSet;
		try {
			FfsLog.log(
				30,
				"Query to execute (prepStmt): " + preparedStatement.getQueryString());
			resultSet = preparedStatement.executeQuery();
			FfsLog.log(30, "Query executed.");
		} catch (SQLException sqle) {
			FfsSqlException ffsSqlException =
				new FfsSqlException(preparedStatement, "executeQuery:", sqle);
			FfsLog.exception(ffsSqlException);
			throw ffsSqlException;
		}
		if (resultSet == null) {
			FfsSqlException ffsSqlException =
				new FfsSqlException(preparedStatement, "executeQuery: ResultSet == NULL:", new RuntimeException());
			FfsLog.exception(ffsSqlException);
			throw ffsSqlException;
		}

		//
		// enter result in the theResult object ...
		//
		
		int idx = 0;
		try {
			
			// Each row holds up to seven ids in columns 1 to 7. A zero value counts as unset and
			// is skipped, and JDBC getInt also yields 0 for SQL NULL.
			while (resultSet.next()) {

				for (int i = 1; i <= FfsDbExtractSearch.SEARCH_INTEGER_PER_ROW; i++) {
					
					int nextId = resultSet.getInt(i);
					
					if (nextId != 0) { // is set?
						
						theResult.insert(idx, nextId);
						// idx counts the kept ids across all rows, not per row.
						++idx;
					}
				}
			}
			
			// Trims the array to the ids actually stored. For example, two rows with three and
			// four non-zero columns give idx 7.
			theResult.shortenValueArray(idx);

		} catch (SQLException sqle) {
			FfsSqlException ffsSqlException =
				new FfsSqlException(preparedStatement, "evaluateResultSet:", sqle);
			FfsLog.exception(ffsSqlException);
			throw ffsSqlException;
		} finally {
			try {
				// Close errors are swallowed so they never replace an exception already thrown
				// from the try block.
				resultSet.close();
			} catch (Exception exep) {
				; // ignore exception if the resultset cannot be closed
			}
		}

		return theResult;
	}
}
