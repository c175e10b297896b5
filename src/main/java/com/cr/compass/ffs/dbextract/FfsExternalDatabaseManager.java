/*
 * Keeps one JDBC connection and runs the extract's reads and writes on it. The connection is
 * either opened here from a driver class name, URL and credentials, or borrowed from the caller.
 * One-off SQL comes from FfsDbExtractTable, FfsDbExtractSearch and FfsDbExtractDbRelTable objects
 * and runs on plain Statements that are closed after each call. Repeated count and select queries
 * go through a PreparedStatementManager, which is created anew every time the connection is set. A
 * borrowed connection has auto-commit switched off, so its writes stay pending until commit or
 * rollback; freeResources must run at the end to restore its flag. Failures are logged and
 * rethrown as FfsSqlException or FfsDbExtractException.
 */
package com.cr.compass.ffs.dbextract;

import com.cr.compass.ffs.FfsLog;
import com.cr.compass.ffs.extractinfo.InfoDescription;
import com.cr.compass.ffs.extractinfo.InfoJoin;
import com.cr.compass.ffs.extractinfo.InfoJoinedObject;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

class FfsExternalDatabaseManager {

  private String dbDriverName;
  /**
   * Probe query that checkConnection runs. createConnection replaces it with the first candidate
   * the database accepts.
   */
  private String sqlTestStatement;
  private Connection connection;
  private String urlName;
  private String user;
  private String password;
  /**
   * Auto-commit value the borrowed connection had when it was passed in, kept so freeResources can
   * put it back.
   */
  private boolean externalAutoCommitSetting;
  /**
   * True only when the object was built from a caller's Connection. Only then does freeResources
   * close the cached prepared statements and restore auto-commit.
   */
  private boolean externalConnection;

  /**
   * Per-connection cache of prepared extract statements. setConnection replaces it, so it always
   * belongs to the current connection.
   */
  private PreparedStatementManager preparedStatementManager;

  /**
   * Stores the settings, then init loads the driver and opens the connection. The "SELECT 1" set
   * here is replaced by whatever createConnection's probing settles on.
   */
  public FfsExternalDatabaseManager(String aDbDriverName, String aUrlName, String aUser, String aPassword) throws FfsDbExtractException{
    setDbDriverName(aDbDriverName);
    setUrlName(aUrlName);
    setUser(aUser);
    setSqlTestStatement("SELECT 1");
    setPassword(aPassword);
    init();
    FfsLog.log(10, "FfsExternalDatabaseManager created " + this);
  }

  /**
   * setConnection rejects null before the connection is touched, and a connection that is already
   * closed is refused. The old auto-commit value is saved before auto-commit is switched off, so
   * the saved value is the caller's and not false.
   */
  public FfsExternalDatabaseManager(Connection aConnection) throws FfsDbExtractException{
    setExternalConnection(true);
    setConnection(aConnection);
    try {
      if (connection.isClosed() == true) {
        throw new FfsDbExtractException(111);
      }

      setExternalAutoCommitSetting(connection.getAutoCommit());
      connection.setAutoCommit(false);
      FfsLog.log(10, "FfsExternalDatabaseManager uses external connection");
      if (isExternalAutoCommitSetting() == true) {
        FfsLog.log(10, "AutoCommit of external connection is temperary set on 'false'.");
      }
    } catch(SQLException aSqlEx) {
      // Any SQLException from the checks is logged through FfsDbExtractException.exception, then
      // wrapped with code 110.
      FfsDbExtractException.exception(aSqlEx);
      throw new FfsDbExtractException(110, aSqlEx);
    }
    
    FfsLog.log(10, "FfsExternalDatabaseManager created " + this);
  }

  /**
   * Runs the probe query. On SQLException it logs the error, calls freeResources and ignores
   * anything that throws, then opens a new connection from the stored URL and credentials. Going
   * through setConnection also replaces preparedStatementManager, so statements prepared on the
   * old connection are no longer used. A failed reconnect is wrapped with code 110.
   */
  public void checkConnection() {
    try {
      Statement statement = connection.createStatement();
      statement.execute(getSqlTestStatement());
      statement.close();
    } catch (SQLException e) {
      FfsDbExtractException.exception(e);
      try {
        freeResources();
      } catch (Exception exc) {
        //nothing
      }
      try {
        createConnection();
      } catch (Exception ext) {
        throw new FfsDbExtractException(110, ext);
      }
    }
  }

  /**
   * A failed close is not swallowed: it is logged and rethrown as FfsSqlException, so a caller's
   * finally block can throw too.
   */
  private void close(final ResultSet aResultSet) {
    try {
      aResultSet.close();
    } catch(SQLException sqlEx) {
      final FfsSqlException ffsSqlEx =
          new FfsSqlException("FfsExternalDatabaseManager.close(ResultSet)", sqlEx);
      FfsLog.exception(ffsSqlEx);
      throw ffsSqlEx;
    }
  }

  /**
   * Same policy as the ResultSet overload: a close failure is logged and rethrown.
   */
  private void close(final Statement aStatement) {
    try {
      aStatement.close();
    } catch(SQLException sqlEx) {
      final FfsSqlException ffsSqlEx =
          new FfsSqlException("FfsExternalDatabaseManager.close(Statement)", sqlEx);
      FfsLog.exception(ffsSqlEx);
      throw ffsSqlEx;
    }
  }

  /**
   * Commits only when auto-commit is off, because JDBC's Connection.commit throws in auto-commit
   * mode. A connection opened here keeps the driver's default auto-commit, so this call is often a
   * no-op for it.
   */
  public final void commit() {
    try {
      if(connection.getAutoCommit() == false) {
        //only do commit if autocommit is off.
        connection.commit();
      }
    } catch(SQLException e) {
      final FfsSqlException ffsSqlEx = new FfsSqlException("commit", e);
      FfsLog.exception(ffsSqlEx);
      throw ffsSqlEx;
    }
  }

  /**
   * First opens the connection, wrapping a connect failure with code 0. It then tries the
   * candidate probe queries in a fixed order and leaves the first one that runs in
   * sqlTestStatement. If none runs, it throws code 9.
   */
  private void createConnection() throws FfsDbExtractException {
    try {
      // The URL-only overload is used only when both user and password are null. A user with a
      // null password still goes through the three-argument call.
      if (getPassword() == null && getUser() == null) {
        setConnection(DriverManager.getConnection(getUrlName()));
      } else {
        setConnection(DriverManager.getConnection(getUrlName(), getUser(), getPassword()));
      }
    } catch(SQLException e) {
      throw new FfsDbExtractException(0, e);
    }

    //
    // check which sql test statement can be executed 
    //
    try {
      // Example: if "SELECT 1" fails and the SYSTABLES count runs, sqlTestStatement stays "SELECT
      // COUNT(*) FROM SYSTABLES" and checkConnection uses it from then on.
      setSqlTestStatement("SELECT 1");
      Statement statement = connection.createStatement();
      statement.execute(getSqlTestStatement());
      statement.close();
    } catch (SQLException e) {
      try {
        setSqlTestStatement("SELECT COUNT(*) FROM SYSTABLES");
        Statement statement = connection.createStatement();
        statement.execute(getSqlTestStatement());
        statement.close();
      } catch (SQLException ext) {
        try {
          setSqlTestStatement("SELECT COUNT(*) FROM SYSOBJECTS");
          Statement statement = connection.createStatement();
          statement.execute(getSqlTestStatement());
          statement.close();
        } catch (SQLException exte) {
          try {
            setSqlTestStatement("SELECT 1 FROM DUAL");
            Statement statement = connection.createStatement();
            statement.execute(getSqlTestStatement());
            statement.close();
          } catch (SQLException excep) {
            try {
              setSqlTestStatement("SELECT COUNT(*) FROM SYSIBM.SYSTABLES");
              Statement statement = connection.createStatement();
              statement.execute(getSqlTestStatement());
              statement.close();
            } catch (SQLException exc) {
              throw new FfsDbExtractException(9, exc);
            }
          }
        }
      }
    }

    FfsLog.log(20, "Connection to database created.");
  }

  /**
   * The caller owns the returned Statement and must close it. Every public query method does so in
   * a finally block.
   */
  private Statement createStatement() {
    Statement statement = null;

    try {
      statement = getConnection().createStatement();
    }
    catch(SQLException e){
      final FfsSqlException ffsSqlEx = new FfsSqlException("FfsExternalDatabaseManager.createStatement)", e);
      FfsLog.exception(ffsSqlEx);
      throw ffsSqlEx;
    }

    return statement;
  }

  /**
   * Looks up the search table definition for the group and language, has it build one delete
   * statement, and runs that on a fresh Statement. Nothing is committed here.
   */
  public void deleteAllFromSearch(int aGroupId, String aLanguage){

    FfsDbExtractSearch efs = null;

    StringBuilder sql = null;

    Statement statement = null;

    efs = FfsDbExtractSearch.selectOne(aGroupId, aLanguage);

    sql = efs.createSqlDeleteAll(aLanguage);

    statement = createStatement();

    try {
      executeUpdate(statement, sql);
    } finally {
      close(statement);
    }
  }

  /**
   * Same flow as deleteAllFromSearch, but the generated SQL is limited to one feature id.
   */
  public void deleteFeatureFromSearch(int aFeatureId, int aGroupId, String aLanguage){

    FfsDbExtractSearch efs = null;

    StringBuilder sql = null;

    Statement statement = null;

    efs = FfsDbExtractSearch.selectOne(aGroupId, aLanguage);

    sql = efs.createSqlDeleteFeature(aFeatureId, aLanguage);

    statement = createStatement();

    try {
      executeUpdate(statement, sql);
    } finally {
      close(statement);
    }
  }

  /**
   * With null SQL nothing runs, and the null check below then throws, so a null builder always
   * ends in FfsSqlException. A returned ResultSet is never null, and the caller must close it.
   */
  private ResultSet executeQuery(final Statement aStatement, final StringBuilder aSql) {
    ResultSet resultSet = null;
    if (aSql != null) {
      final String sql = aSql.toString();
      try {
        FfsLog.log(30, "Query to execute: " + sql);
        resultSet = aStatement.executeQuery(sql);
        FfsLog.log(30, "Query executed.");
      } catch(SQLException sqlEx) {
        final FfsSqlException ffsSqlEx =
            new FfsSqlException(sql + " executeQuery: ", sqlEx);
        FfsLog.exception(ffsSqlEx);
        throw ffsSqlEx;
      }
    }
    if (resultSet == null) {
      final FfsSqlException ffsSqlEx = 
          new FfsSqlException("executeQuery: ResultSet == NULL", new RuntimeException());
      FfsLog.exception(ffsSqlEx);
      throw ffsSqlEx;
    }
    return resultSet;
  }

  /**
   * Unlike executeQuery, null SQL is skipped here without an error.
   */
  private void executeUpdate(final Statement aStatement, final StringBuilder aSql) {
    if (aSql != null) {
      final String sql = aSql.toString();
      try {
        FfsLog.log(30, "Update to execute: " + sql);
        aStatement.executeUpdate(sql);
        FfsLog.log(30, "Update executed.");
      } catch(SQLException sqlEx) {
        final FfsSqlException ffsSqlEx =
            new FfsSqlException(sql + " executeUpdate: ", sqlEx);
        FfsLog.exception(ffsSqlEx);
        throw ffsSqlEx;
      }
    }
  }

  /**
   * Prepares the SQL on every call and binds aValue as parameter 1 only, so the SQL must contain
   * exactly one parameter marker. The null check in finally covers the case where prepareStatement
   * itself failed.
   */
  private void executeUpdate(final StringBuilder aSql, final String aValue) {
    final String sql = aSql.toString();
    PreparedStatement statement = null;
    try {
      FfsLog.log(30, "Update to execute: " + sql);
      statement = getConnection().prepareStatement(sql);
      statement.setString(1, aValue);
      statement.executeUpdate();
      FfsLog.log(30, "Update executed.");
    } catch(SQLException sqlEx) {
      final FfsSqlException ffsSqlEx =
          new FfsSqlException(sql + " executeUpdate: ", sqlEx);
      FfsLog.exception(ffsSqlEx);
      throw ffsSqlEx;
    } finally {
      if (statement != null) {
        close(statement);
      }
    }
  }

  /**
   * For a borrowed connection it closes every cached prepared statement and restores the saved
   * auto-commit value if it differs. Under JDBC rules, switching auto-commit back on commits any
   * pending transaction. The connection itself is never closed here; for both kinds of connection
   * the method only logs whether it is still open.
   */
  public void freeResources() {
    if (this.isExternalConnection() == true) {
      preparedStatementManager.closeAllStatements();
      try {
        if (this.externalAutoCommitSetting != getConnection().getAutoCommit()) {
          getConnection().setAutoCommit(this.isExternalAutoCommitSetting());
          FfsLog.log(10, "resetting autoCommit of externalConnection on " + getConnection().getAutoCommit());
        }
      } catch (SQLException aSqlEx) {
        FfsDbExtractException.exception(aSqlEx);
        throw new FfsDbExtractException(109, aSqlEx);
      }
    }
    try {
      if (getConnection().isClosed() == true) {
        FfsLog.log(10, "Connection was closed.");
      } else {
        FfsLog.log(10, "Connection is still alive.");
      }
    } catch (SQLException aSqlEx) {
      FfsDbExtractException.exception(aSqlEx);
      throw new FfsDbExtractException(110, aSqlEx);
    }
  }

  private Connection getConnection() {
    return connection;
  }

  private String getDbDriverName() {
    return dbDriverName;
  }

  private String getPassword() {
    return password;
  }

  private String getUrlName() {
    return urlName;
  }

  private String getUser() {
    return user;
  }

  /**
   * Loads and instantiates the driver class through reflection, so that legacy drivers register
   * with DriverManager, and then opens the connection. All three reflection failures map to code
   * 113.
   */
  private void init() throws FfsDbExtractException {
    try {
      Class.forName(getDbDriverName()).newInstance() ;
    } catch(ClassNotFoundException e){
      FfsDbExtractException.exception(e);
      throw new FfsDbExtractException(113, e);
    } catch(InstantiationException e){
      FfsDbExtractException.exception(e);
      throw new FfsDbExtractException(113, e);
    } catch (IllegalAccessException e) {
      FfsDbExtractException.exception(e);
      throw new FfsDbExtractException(113, e);
    }

    createConnection();
    FfsLog.log(10, "FfsExternalDatabaseManager initialized");
  }

  /**
   * Runs every statement from createSqlInsertIterator in order, then the optional trailing
   * statement; a null trailing statement means there is nothing left to run. Each statement is
   * bound with aLanguage as its single parameter.
   */
  public void insertFfsData(int aFeatureId, int aGroupId, String aLanguage, FfsDbExTypeData aFfsData){

    FfsDbExtractSearch efs = null;

    Iterator<StringBuilder> anIter = null;
    StringBuilder sql = null;

    efs = FfsDbExtractSearch.selectOne(aGroupId, aLanguage);

    anIter = efs.createSqlInsertIterator(aFeatureId, aLanguage, aFfsData);

    while (anIter.hasNext() == true) {
      sql = anIter.next();
      executeUpdate(sql, aLanguage);
    }
    sql = efs.createSqlInsertRest(aFeatureId, aLanguage, aFfsData);
    if (sql != null) {
      executeUpdate(sql, aLanguage);
    }
  }

  private boolean isExternalAutoCommitSetting() {
    return externalAutoCommitSetting;
  }

  private boolean isExternalConnection() {
    return externalConnection;
  }

  /**
   * Unlike commit, this rolls back without checking auto-commit first, so a driver may throw when
   * auto-commit is on; that error is wrapped in FfsSqlException.
   */
  public void rollback() {
    try {
      getConnection().rollback();
    } catch(SQLException e){
      final FfsSqlException ffsSqlEx= new FfsSqlException("FfsExternalDatabaseManager.rollback()", e);
      FfsLog.exception(ffsSqlEx);
      throw ffsSqlEx;
    }
  }

  /**
   * A group id of 0 or more takes priority. With -1, the lookup is by table name, as in
   * selectFfsJoin's recursive calls. A negative id combined with a null name throws.
   */
  private FfsDbExtractTable selectExtractTable(int aGroupId, String aGroupName, String aLanguage) {
    FfsDbExtractTable groupTable = null;

    if (aGroupId > -1) {
      groupTable = FfsDbExtractTable.selectOne(aGroupId, aLanguage);
    } else {
      if (aGroupName != null) {
        groupTable = FfsDbExtractTable.selectOne(aGroupName, aLanguage);
      } else {
        final FfsDbExtractException ijae = new FfsDbExtractException("groupName = null", new RuntimeException());
        FfsLog.exception(ijae);
        throw(ijae);
      }
    }

    return groupTable;
  }

  /**
   * Builds the attribute query for column = value and passes the rows, aValue, the description and
   * aJoinedObjectIndex to evaluateResultSetAnyAttributes. The ResultSet is closed only when
   * evaluation succeeds; the Statement is always closed.
   */
  private void selectFfsAttributes(int aGroupId, String aGroupName, String aColumn, String aValue, InfoDescription aInfoDescription, String aLanguage, int aJoinedObjectIndex){

    FfsDbExtractTable groupTable = null;

    StringBuilder sql = null;
    Statement statement = null;
    ResultSet resultSet = null;

    groupTable = selectExtractTable(aGroupId, aGroupName, aLanguage);

    sql = groupTable.createSqlAnyAttributes(aColumn, aValue, aInfoDescription);

    statement = createStatement();

    try {
      resultSet = executeQuery(statement, sql);

      groupTable.evaluateResultSetAnyAttributes(resultSet, aValue, aInfoDescription, aJoinedObjectIndex);

      close(resultSet);
    } finally {
      close(statement);
    }
  }

  /**
   * Uses the cached search-select prepared statement for this group and language. The cast holds
   * because GroupLanguageStatement builds a SearchSelectStatement for SEARCH_SELECT_NO. aMaxCount
   * and the feature id are passed straight to it.
   */
  public FfsDbExTypeData selectFfsData(int aFeatureId, int aGroupId, int aMaxCount, String aLanguage){
    SearchSelectStatement seStmt = null;
    FfsDbExTypeData groupData = null;

    seStmt = (SearchSelectStatement) preparedStatementManager.getExtractStatement(aGroupId, aLanguage, ExtractStatement.SEARCH_SELECT_NO);

    groupData = seStmt.executeQuery(aMaxCount, aFeatureId);

    return groupData;
  }

  /**
   * The result comes from SearchCountStatement: the number of matching rows times
   * SEARCH_INTEGER_PER_ROW. The -1 initial value is always overwritten or an exception is thrown.
   */
  public int selectFfsDataCount(int aFeatureId, int aGroupId, String aLanguage){
    SearchCountStatement seStmt = null;
    int count = -1;

    //get statement
    seStmt = (SearchCountStatement) preparedStatementManager.getExtractStatement(aGroupId, aLanguage, ExtractStatement.SEARCH_COUNT_NO);

    //execute statement
    FfsLog.log(100, ">>>> entered selectFfsDataCount");
    count = seStmt.executeQuery(aFeatureId);
    FfsLog.log(100, "<<<< finished selectFfsDataCount");
    return count;
  }

  /**
   * Counts the group's entries through the cached EntryCountStatement for this group and language.
   */
  public int selectFfsEntriesCount(int aGroupId, String aLanguage) {
    EntryCountStatement countStmt = null;
    int count = 0;
    
    //get statement
    countStmt = (EntryCountStatement) preparedStatementManager.getExtractStatement(aGroupId, aLanguage, ExtractStatement.ENTRY_COUNT_NO);
    
    //execute statement
    count = countStmt.executeQuery();
    
    FfsLog.log(40, "count= " + count);

    return count;
  }

  /**
   * Counts rows where aColumn matches aValue in the table chosen by id or name.
   * evaluateResultSetCountAndMax turns the rows into the result object. selectFfsJoin uses its row
   * count to decide how many joined objects to create.
   */
  private FfsDbExTypeCountResult selectFfsEntriesCountId(int aGroupId, String aGroupName, String aColumn, String aValue, String aLanguage) {
    FfsDbExTypeCountResult countResult = null;

    FfsDbExtractTable groupTable = null;

    StringBuilder sql = null;
    Statement statement = null;
    ResultSet resultSet = null;

    groupTable = selectExtractTable(aGroupId, aGroupName, aLanguage);

    sql = groupTable.createSqlSelectCountId(aColumn, aValue);

    statement = createStatement();

    try {
      resultSet = executeQuery(statement, sql);

      countResult = groupTable.evaluateResultSetCountAndMax(resultSet);
      FfsLog.log(40, countResult.toString());
      close(resultSet);
    } finally {
      close(statement);
    }
    return countResult;
  }

  /**
   * Each query kind runs only when its list is non-null and non-empty, in the order attributes,
   * relations, joins. This method and selectFfsJoin call each other recursively; the recursion
   * stops at descriptions that have no joins.
   */
  public void selectFfsInfoDescription(int aGroupId, String aGroupName, String aColumn, String aValue, InfoDescription aInfoDescription, String aLanguage, int aJoinedObjectIndex){
    if ((aInfoDescription.getInfoAttributes() != null) && (aInfoDescription.getInfoAttributes().isEmpty() == false)) {
      selectFfsAttributes(aGroupId, aGroupName, aColumn, aValue, aInfoDescription, aLanguage, aJoinedObjectIndex);
    }
    if ((aInfoDescription.getInfoRelations() != null) && (aInfoDescription.getInfoRelations().isEmpty() == false)) {
      selectFfsRelation(aGroupId, aGroupName, aColumn, aValue, aInfoDescription, aLanguage, aJoinedObjectIndex);
    }
    if ((aInfoDescription.getInfoJoins() != null) && (aInfoDescription.getInfoJoins().isEmpty() == false)) {
      selectFfsJoin(aGroupId, aGroupName, aColumn, aValue, aInfoDescription, aLanguage, aJoinedObjectIndex);
    }
  }

  /**
   * First runs the join query for the current description. Then, for each InfoJoin, it counts the
   * matching rows in the join's table and attaches a fresh list with one InfoJoinedObject per row.
   * Finally it recurses into selectFfsInfoDescription for each object, looking the table up by
   * name (id -1). Example: a count of 3 creates three objects, queried with indices 0, 1 and 2.
   */
  private void selectFfsJoin(int aGroupId, String aGroupName, String aColumn, String aValue, InfoDescription aInfoDescription, String aLanguage, int aJoinedObjectIndex){
    FfsDbExtractTable groupTable = null;

    StringBuilder sql = null;
    Statement statement = null;
    ResultSet resultSet = null;

    FfsDbExTypeCountResult countResult = null;
    int index = 0;
    InfoDescription anInfoDescription = null;
    InfoJoinedObject anInfoJoinedObject = null;
    ArrayList<InfoJoinedObject> arrayListJoinedObjects = null;

    groupTable = selectExtractTable(aGroupId, aGroupName, aLanguage);

    sql = groupTable.createSqlAnyJoin(aColumn, aValue, aInfoDescription);

    statement = createStatement();

    try {
      resultSet = executeQuery(statement, sql);

      groupTable.evaluateResultSetAnyJoin(resultSet, aValue, aInfoDescription, aJoinedObjectIndex);

      close(resultSet);
    } finally {
      close(statement);
    }

    for (InfoJoin aJoin : (ArrayList<InfoJoin>)aInfoDescription.getInfoJoins()) {
      countResult = selectFfsEntriesCountId(-1, aJoin.getTable(), aJoin.getColumn(), aJoin.getValue(), aLanguage);
      arrayListJoinedObjects = new ArrayList<InfoJoinedObject>();
      aJoin.setInfoJoinedObjects(arrayListJoinedObjects);
      for (int i = 0; i < countResult.getNumberOfRows(); i++) {
        // Each row gets its own new InfoDescription built from the join's template, so rows do not
        // share one description object.
        anInfoDescription = new InfoDescription(aJoin.getInfoDescription());
        anInfoJoinedObject = new InfoJoinedObject(anInfoDescription);
        anInfoJoinedObject.setInfoDescription(anInfoDescription);
        arrayListJoinedObjects.add(anInfoJoinedObject);
      }
      // The index restarts for every join because it is the position within that join's own list
      // of joined objects.
      index = 0;
      for (final InfoJoinedObject o : arrayListJoinedObjects) {
        anInfoDescription = o.getInfoDescription();
        selectFfsInfoDescription(-1, aJoin.getTable(), aJoin.getColumn(), aJoin.getValue(), anInfoDescription, aLanguage, index);
        index++;
      }
    }
  }

  /**
   * Fetches the name of a single feature through the group table's createSqlOne and
   * evaluateResultSetOne.
   */
  public FfsDbExTypeName selectFfsName(int aFeatureId, int aGroupId, String aLanguage){

    FfsDbExtractTable groupTable = null ;

    StringBuilder sql = null;
    Statement statement = null;
    ResultSet resultSet = null;
    FfsDbExTypeName groupName = null;

    groupTable = FfsDbExtractTable.selectOne(aGroupId, aLanguage);

    sql = groupTable.createSqlOne(aFeatureId, aLanguage);

    statement = createStatement();

    try {
      resultSet = executeQuery(statement, sql);

      groupName = groupTable.evaluateResultSetOne(resultSet);

      close(resultSet);
    } finally {
      close(statement);
    }

    return groupName;
  }


  /**
   * aTechCode must not be null, because it is dereferenced below. The result set is closed before
   * the iterator is returned, so the iterator relies on evaluateResultSetAnyTech having already
   * read the rows.
   */
  public Iterator<FfsDbExTypeName> selectFfsNamesWithTechCode(String aTechCode, int aGroupId, String aLanguage){

    FfsDbExtractTable groupTable = null ;

    StringBuilder sql = null;
    Statement statement = null;
    ResultSet resultSet = null;
    Iterator<FfsDbExTypeName> groupNameIter = null;

    groupTable = FfsDbExtractTable.selectOne(aGroupId, aLanguage);

    sql = groupTable.createSqlAnyTech(aTechCode, aLanguage);

    statement = createStatement();

    try {
      resultSet = executeQuery(statement, sql);

      // The code "id" in any letter case, or a blank code, passes false to
      // evaluateResultSetAnyTech; every other code passes true.
      if ((aTechCode.equalsIgnoreCase("id") == true) || (aTechCode.trim().length() == 0) ){
        groupNameIter = groupTable.evaluateResultSetAnyTech(resultSet, false);
      } else {
        groupNameIter = groupTable.evaluateResultSetAnyTech(resultSet, true);
      }

      close(resultSet);
    } finally {
      close(statement);
    }

    return groupNameIter;
  }

  /**
   * Fetches the entry at anEntryIndex through the cached EntrySelectStatement for the group and
   * language.
   */
  public FfsDbExTypeName selectFfsNameWithTechCode(int anEntryIndex, int aGroupId, String aLanguage) {
    EntrySelectStatement seStmt = null;
    FfsDbExTypeName groupName = null;

    seStmt = (EntrySelectStatement) preparedStatementManager.getExtractStatement(aGroupId, aLanguage, ExtractStatement.ENTRY_SELECT_NO);

    groupName = seStmt.executeQuery(anEntryIndex);

    return groupName;
  }




  /**
   * Runs two queries. The first goes to the group's table and is evaluated into aRelObject. The
   * second goes to the DBREL table, and its SQL is built only after that first evaluation has run.
   * createSqlAnyAttributes returning null skips the second query.
   */
  private void selectFfsRelation(int aGroupId, String aGroupName, String aColumn, String aValue, InfoDescription aRelObject, String aLanguage, int aJoinedObjectIndex){

    FfsDbExtractTable groupTable = null;
    FfsDbExtractDbRelTable groupDbRel = null;

    StringBuilder sql = null;
    Statement statement = null;
    ResultSet resultSet = null;

    groupTable = selectExtractTable(aGroupId, aGroupName, aLanguage);
    groupDbRel = FfsDbExtractDbRelTable.selectOne();

    // select in database table
    sql = groupTable.createSqlAnyRelation(aColumn, aValue, aRelObject);

    statement = createStatement();

    try {
      resultSet = executeQuery(statement, sql);

      groupTable.evaluateResultSetAnyRelation(resultSet, aRelObject, aJoinedObjectIndex);

      close(resultSet);
    } finally {
      close(statement);
    }

    // select in DBREL
    sql = groupDbRel.createSqlAnyAttributes(aRelObject, aLanguage);
    if (sql == null) {
      FfsLog.log(30, "empty related object, nothing to search in DBREL");
    }
    if (sql != null){
      statement = createStatement();
      try {
        resultSet = executeQuery(statement, sql);
        groupDbRel.evaluateResultSetAny(resultSet, aRelObject);
        close(resultSet);
      } finally {
        close(statement);
      }
    }
  }

  /**
   * Null is refused with code 112. Every new connection gets a fresh PreparedStatementManager,
   * because prepared statements belong to the connection that prepared them.
   */
  private void setConnection(Connection aNewConnection) throws FfsDbExtractException {
    if (aNewConnection != null) {
      preparedStatementManager = new PreparedStatementManager(aNewConnection);
      connection = aNewConnection;
    } else {
      throw new FfsDbExtractException(112);
    }
  }

  private void setDbDriverName(String aDbDriverName) {
    dbDriverName = aDbDriverName;
  }

  private void setExternalAutoCommitSetting(boolean newExternalAutoCommitSetting) {
    externalAutoCommitSetting = newExternalAutoCommitSetting;
  }

  private void setExternalConnection(boolean aNewExternalConnection) {
    externalConnection = aNewExternalConnection;
  }

  private void setPassword(String aPassword) {
    password = aPassword;
  }

  private void setUrlName(String aUrlName) {
    urlName = aUrlName;
  }

  private void setUser(String aUser) {
    user = aUser;
  }

  private String getSqlTestStatement() {
    return sqlTestStatement;
  }

  private void setSqlTestStatement(String sqlTestStatement) {
    this.sqlTestStatement = sqlTestStatement;
  }
}
