package com.cr.compass.ffs.dbextract;

import com.cr.compass.ffs.DatabaseDataEntry;
import com.cr.compass.ffs.FfsLog;
import com.cr.compass.ffs.external.IDatabaseAccessFfs;
import com.cr.compass.ffs.external.IFfsData;
import com.cr.compass.ffs.extractinfo.ExtractInfo;
import com.cr.compass.ffs.extractinfo.InfoRequest;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <h1>FfsExtractManager</h1> is the implementation
 * of the interface <b>IDatabaseAccessFfs</b>.
 *
 * One manager is kept per system name. It is created
 * either from the properties <b>&lt;system&gt;.ffsextract.driver</b>
 * (required), <b>&lt;system&gt;.ffsextract.url</b> (required),
 * <b>&lt;system&gt;.ffsextract.user</b> and
 * <b>&lt;system&gt;.ffsextract.password</b> (optional),
 * or from a database connection given by the client.
 */

public class FfsDbExtractManager 
    implements IDatabaseAccessFfs, ExtractInfo {

    // Member data

    private static ConcurrentHashMap<String, FfsDbExtractManager> systemManagerMap = 
        new ConcurrentHashMap<String, FfsDbExtractManager> ();
    private String urlName = null;
    private String dbDriverName = null;
    /**
     * This becomes true only at the end of init, after dbMan exists. A failed init throws before
     * it is set.
     */
    private boolean initialized = false;
    private FfsExternalDatabaseManager dbMan = null;
    private String user;
    private String password;

    // Constructors

    /**
     * Private constructor.
     *
     * The manager is initialized using the methods in
     * this class.
     *
     * @see FfsDbExtractManager#init(String, String, String, String)
     */

    private FfsDbExtractManager (String dbDriverName, String urlName,
        String user, String password)
        throws FfsDbExtractException {

        // Throws when the driver or the URL is missing, so no manager without a database manager
        // is returned.
        init (dbDriverName, urlName, user, password);
    } // end constructor

    /**
     * Private constructor.
     *
     * The manager is initialized using the methods in
     * this class.
     *
     * @see FfsDbExtractManager#init(Connection)
     */

    private FfsDbExtractManager (Connection dbConn)
        throws FfsDbExtractException {

        init (dbConn);

    } // end constructor

    ////////////////////////////////////////////////////////
    //
    // Methods that implement the IDatabaseAccessFfs interface.
    //
    ////////////////////////////////////////////////////////

    /**
     * Commits the database.
     *
     * It is the responsibility of the calling application
     * to assure that <b>commit</b> and <b>rollback</b> calls
     * are consistent.
     *
     * @see IDatabaseAccessFfs#commit()
     */

    public void commit () {
        getDbMan ().commit ();
    } // end commit

    /**
     * Deletes all FFS feature data of one FFS group
     * in the databases table <b>Search</b>.
     *
     * @see IDatabaseAccessFfs#deleteAllFfsData(int, String)
     */

    public void deleteAllFfsData (int ffsGroupId, String language) {
        // Every public method that takes a language trims it, so a null language throws
        // NullPointerException.
        getDbMan ().deleteAllFromSearch (ffsGroupId, language.trim ());
    }

    ////////////////////////////////////////////////////////

    /**
     * Delete the FFS feature data of one given
     * FfsGroupId and one given FfsFeatureId
     * in the databases table <b>Search</b>.
     *
     * @see IDatabaseAccessFfs#deleteFfsData(int, String, int)
     */

    public void deleteFfsData (int ffsGroupId, String language, int ffsFeatureId) {
        // The database manager takes the feature id before the group id, the reverse of this
        // method's parameter order.
        getDbMan ().deleteFeatureFromSearch (ffsFeatureId, ffsGroupId, 
            language.trim ());
    }

    ////////////////////////////////////////////////////////

    /**
     * Extracts the data described by the given <b>InfoRequest</b>
     * (group id, column, key and language) from the database.
     * The extracted data is stored in the request's
     * <b>InfoDescription</b>.
     *
     * @see ExtractInfo#extractInfo(InfoRequest)
     */

    public void extractInfo (InfoRequest ir) {

        // Unlike the other methods, the language is passed here without trimming.
        getDbMan ().selectFfsInfoDescription (ir.getGroupId (), null, 
            ir.getColumn (), ir.getKey(), ir.getInfoDescription (), 
            ir.getLanguage (), 0);

        return;

    }

    ////////////////////////////////////////////////////////

    /**
     * Frees the resources allocated by the database manager.
     *
     * @see IDatabaseAccessFfs#freeResources()
     */

    public void freeResources () {
        getDbMan ().freeResources ();
    } // end freeResources

    ////////////////////////////////////////////////////////

    /**
     * Returns the <b>FfsDbExtractManager</b> of the given system
     * as an <b>IDatabaseAccessFfs</b>, creating it on first use.
     *
     * Static method.
     *
     * @param systemName Required: specifies the name
     *                   of the system that uses FFS.
     *                   It is the prefix of the properties
     *                   <b>.ffsextract.driver</b>, <b>.ffsextract.url</b>,
     *                   <b>.ffsextract.user</b> and
     *                   <b>.ffsextract.password</b>.
     *
     * @return IDatabaseAccessFfs
     *
     * @exception FfsDbExtractException
     *
     * @see IDatabaseAccessFfs
     */

    public static IDatabaseAccessFfs getDatabaseAccessManager
        (String systemName)
        throws FfsDbExtractException {

        FfsDbExtractManager ffsExtractManager = null;
        IDatabaseAccessFfs iDbAccMgrFfs = null;
    
        // Returns the one cached manager for this system name, creating it on first use.
        ffsExtractManager = selectOne (systemName);
        iDbAccMgrFfs = ffsExtractManager;
    
        return (iDbAccMgrFfs);
    
    } // end getDatabaseAccessManager

    /**
     * Creates an <b>FfsDbExtractManager</b> that uses the given
     * connection and returns it as an <b>IDatabaseAccessFfs</b>.
     *
     * Static method.
     *
     * @param systemName Required: specifies the name
     *                   of the system that uses FFS.
     * @param dbConn Required: a valid database connection that
     *                         is provided by the client.
     *
     * @return IDatabaseAccessFfs
     *
     * @exception FfsDbExtractException
     *
     * @see IDatabaseAccessFfs
     */

    public static IDatabaseAccessFfs getDatabaseAccessManagerForConnection
        (String systemName, Connection dbConn)
        throws FfsDbExtractException {

        FfsDbExtractManager ffsExtractManager = null;
        IDatabaseAccessFfs iDbAccMgrFfs = null;
    
        // Each call creates a new manager on the given connection. It is not put into the
        // per-system map.
        ffsExtractManager = selectOne (systemName, dbConn);
        iDbAccMgrFfs = ffsExtractManager;
    
        return (iDbAccMgrFfs);
    
    } // end getDatabaseAccessManagerForConnection

    ////////////////////////////////////////////////////////

    /**
     * Retrieves the driver class name of the database.
     *
     * @return String driver of the database
     */

    private String getDbDriverName () {
        return (dbDriverName);
    }

    ////////////////////////////////////////////////////////

    /**
     * Retrieves the database manager used in FfsExtractManager.
     *
     * @return DbMan Instance of the database manager for
     *               extracting data
     */

    private FfsExternalDatabaseManager getDbMan () {
        return (dbMan);
    } // end getDbMan

    
    ////////////////////////////////////////////////////////

    /**
     * Retrieves a database password for the FfsExtractManager.
     *
     * @return Instance of database password.
     */

    private String getPassword () {
        return (password);
    } // end getPassword

    ////////////////////////////////////////////////////////

    /**
     * Retrieves the URL name of the database.
     *
     * @return URL name
     */

    private String getUrlName () {
        return (urlName);
    } // end getUrlName
   
    ////////////////////////////////////////////////////////

    /**
     * Retrieves a database user account for the FfsExtractManager.
     *
     * @return Instance of database user account.
     */

    private String getUser () {
        return (user);
    } // end getUser

    ////////////////////////////////////////////////////////

    /**
     * Initialization method.
     *
     * It is called by the constructor of this class.
     *
     * @param dbDriver Required: driverName of the database.
     * @param dbUrlName Required: urlName of the database.
     * @param dbUserName Optional: user of the database.
     * @param dbPassword Optional: password of the database.
     * @exception FfsDbExtractException if the driver or the URL is missing
     */

    private void init (String dbDriver, String dbUrlName, String dbUserName, 
        String dbPassword) 
        throws FfsDbExtractException {

        // Set the name of the database driver.

        if (dbDriver != null) {
            setDbDriverName (dbDriver);
        } else {
            // Error 100 means no driver and 101 means no URL. selectOne uses the same numbers when
            // these properties cannot be read.
            throw (new FfsDbExtractException (100));
        }

        // Set the URL name of the database.

        if (dbUrlName != null) {
            setUrlName (dbUrlName);
        } else {
            throw (new FfsDbExtractException (101));
        }

        // User and password are optional. If they are missing the fields stay null and null
        // reaches the database manager.
        if (dbUserName != null) {
            setUser (dbUserName);
        }

        if (dbPassword != null) {
            setPassword (dbPassword);
        }

        // create the database manager

        setDbMan (new FfsExternalDatabaseManager (getDbDriverName(),
                                   getUrlName(),
                                   getUser(),
                                   getPassword()));

        // Mark the extraction manager as initialized.

        setInitialized (true);

        FfsLog.log (10, 
            "FfsExtractManager created " + FfsDbExtractManager.this);

        return;

    } // end init

    /**
     * A manager built from a connection records no driver, URL, user or password, so those getters
     * return null.
     */
    private void init (Connection dbConn) throws FfsDbExtractException {

        // create the database manager

        setDbMan (new FfsExternalDatabaseManager (dbConn));

        // Mark the extraction manager as initialized.

        setInitialized (true);

        FfsLog.log (10, 
            "FfsExtractManager created " + FfsDbExtractManager.this);

        return;

    } // end init

    ////////////////////////////////////////////////////////

    /**
     * Inserts the data of one span of an array of integer values
     * into the search table of the database that is identified
     * by its FfsGroupId and the given FfsFeatureId.
     *
     * @see IDatabaseAccessFfs#insertFfsData(int, String, int, int[])
     */

    public void insertFfsData (int ffsGroupId, String language,
        int ffsFeatureId, int[] data) {

        // The argument order is feature id before group id, as in the delete call.
        getDbMan ().insertFfsData (ffsFeatureId, ffsGroupId, language.trim (), 
            new FfsDbExTypeData (data));

    }

    ////////////////////////////////////////////////////////

    /**
     * Checks whether the FFS manager is initialized correctly.
     *
     * @see IDatabaseAccessFfs#isInitialized()
     */

    public boolean isInitialized () {
        return (initialized);
    } // end isInitialized

    ////////////////////////////////////////////////////////

    /**
     * Retrieves a List of all FFS entries of one group
     * from the FFS name table, including their technical keys.
     *
     * @see IDatabaseAccessFfs#retrieveEntriesWithTechCode(int, String)
     */

    public List<DatabaseDataEntry> retrieveEntriesWithTechCode
        (int ffsGroupId, String language) {

        FfsDbExTypeName dbName = null;
        List<DatabaseDataEntry> dbEntries = new ArrayList<DatabaseDataEntry> ();
        Iterator dbNameIter = null;

        // The key attribute name is looked up per group id, so the description manager must
        // already be initialized for this system.
        dbNameIter = getDbMan ().selectFfsNamesWithTechCode (
                     FfsDbDescriptionManager.selectDbKeyAttributeName (ffsGroupId),
                     ffsGroupId, language.trim ());

        while (dbNameIter.hasNext ()) {
            dbName = (FfsDbExTypeName) dbNameIter.next ();
            FfsLog.log (40, dbName.toString ());
            dbEntries.add (new DatabaseDataEntry (dbName.getId (), 
                dbName.getValue (), dbName.getKey ()));
        }

        return (dbEntries);

    }

    ////////////////////////////////////////////////////////

    /**
     * Retrieves an entry identified by the given
     * <b>ffsGroupId</b> and <b>ffsFeatureId</b>.
     *
     * @see IDatabaseAccessFfs#retrieveEntry(int, String, int)
     */

    public IFfsData retrieveEntry
        (int ffsGroupId, String language, int ffsFeatureId) {

        FfsDbExTypeName dbName = null;
        IFfsData ffsData = null;

        // The database manager must return an entry here, because toString is called on it. The
        // result carries no technical key.
        dbName = getDbMan ().selectFfsName (ffsFeatureId, ffsGroupId, 
                 language.trim ());
        FfsLog.log (40, dbName.toString ());
        ffsData = new DatabaseDataEntry (ffsFeatureId, dbName.getValue (), 
                  null);

        return (ffsData);

    } // end retrieveEntry

    ////////////////////////////////////////////////////////

    /**
     * Retrieves an entry from the FFS name table
     * of the database by <b>ffsGroupId</b> and
     * <b>ffsFeatureId</b>.
     * In addition the technical key is received.
     *
     * @see IDatabaseAccessFfs#retrieveEntryWithTechCode(int, String, int)
     */

    public IFfsData retrieveEntryWithTechCode
        (int ffsGroupId, String language, int ffsFeatureId) {

        FfsDbExTypeName dbName = null;
        IFfsData ffsData = null;

        dbName = getDbMan ().selectFfsNameWithTechCode (ffsFeatureId, 
                 ffsGroupId, language.trim ());
        FfsLog.log (40, dbName.toString ());
        ffsData = new DatabaseDataEntry (ffsFeatureId, dbName.getValue (), 
                  dbName.getKey ());

        return (ffsData);

    } 

    ////////////////////////////////////////////////////////

    /**
     * Retrieves the data of one span of an array of integer values
     * of the FfsEntry that is identified by its FfsGroupId and
     * the given FfsFeatureId.
     *
     * A threshold can be passed to the method. If it is not
     * negative and the row count exceeds it, an empty array
     * is returned.
     *
     * @see IDatabaseAccessFfs#retrieveFfsData(int, String, int, int)
     */

    public int[] retrieveFfsData
        (int ffsGroupId, String language, int ffsFeatureId, int threshold) {

        int[] ffsDataArray = new int [0];
        FfsDbExTypeData dbData = null;
        int rowCount = 0;

        FfsLog.log (100, ">> entered retrieveFfsData");

        // The row count is read first and handed to selectFfsData as the number of rows to load.
        rowCount = getDbMan ().selectFfsDataCount (ffsFeatureId, ffsGroupId, 
            language.trim ());

        // A negative threshold always loads. Otherwise the data loads only if the count does not
        // exceed the threshold. Threshold 10 with 12 rows returns an empty array; threshold 0
        // loads only when there are no rows.
        if (threshold >= 0) {
            if (rowCount <= threshold) {
                dbData = getDbMan ().selectFfsData (ffsFeatureId, ffsGroupId, 
                         rowCount, language.trim ());
                FfsLog.log (40, dbData.toString ());
                ffsDataArray = dbData.getValueArray ();
            } else {
                FfsLog.log (40, "retrieveFfsData: count=" + 
                     rowCount + " / threshold=" + threshold + " [return an empty array]");
            }
        } else {
            dbData = getDbMan ().selectFfsData (ffsFeatureId, ffsGroupId, 
                     rowCount, language.trim ());
            FfsLog.log (40, dbData.toString ());
            ffsDataArray = dbData.getValueArray ();
        }

        FfsLog.log (100, "<< finished retrieveFfsData");

        return (ffsDataArray);

    } 

    ////////////////////////////////////////////////////////

    /**
     * Obtains the highest FfsFeatureId of an FFS group
     * from the count of its entries.
     *
     * @return int entry count of the given FFS group
     */

    public int retrieveHighestId (int ffsGroupId, String language) {
        // This is the entry count, so it equals the highest id only when ids run from 1 to n
        // without gaps.
        return (getDbMan ().selectFfsEntriesCount (ffsGroupId, language.trim()));
    }

    ////////////////////////////////////////////////////////

    /**
     * Rolls back the database.
     *
     * It is the responsibility of the calling application
     * to assure that <b>commit</b> and <b>rollback</b> calls
     * are consistent.
     *
     * @see IDatabaseAccessFfs#rollback()
     */

    public void rollback () {
        getDbMan ().rollback ();
    } // end rollback

    ////////////////////////////////////////////////////////
    //
    // Factory method.
    //
    ////////////////////////////////////////////////////////

    public static FfsDbExtractManager selectOne (String systemName)
        throws FfsDbExtractException {

        FfsDbExtractManager ffsExtractManager = null;
        String dbDriverName = null;
        String dbUrlName = null;
        String dbUserName = null;
        String dbPassword = null;
        DbExtractProperty dbExtrProp = null;

        // Read the database driver and the url from the
        // .properties file. A user is not required.

        try {
            // If the properties file cannot be read, error 106 is raised before anything else is
            // done.
            dbExtrProp = DbExtractProperty.selectOne ();
        } catch (Exception exc) {
            FfsDbExtractException e = 
                new FfsDbExtractException (106, exc);
            FfsLog.exception (e);
            throw (e);
        }

        // Constants and descriptions are initialized for this system on every call, including when
        // a cached manager is returned.
        FfsDbExtractConstants.init (systemName);
        FfsDbDescriptionManager.init (systemName);

        try {
            // Driver and URL are read as required properties. A failure becomes error 100 or 101.
            dbDriverName = dbExtrProp.selectProperty (
                systemName + ".ffsextract.driver", true);
        } catch (Exception exc) {
            FfsDbExtractException e = 
                new FfsDbExtractException (100, exc);
            FfsLog.exception (e);
            throw (e);
        }
        
        try {
            dbUrlName = dbExtrProp.selectProperty (
                systemName + ".ffsextract.url", true);
        } catch (Exception exc) {
            FfsDbExtractException e = 
                new FfsDbExtractException (101, exc);
            FfsLog.exception (e);
            throw (e);
        }
        
        try {
            // User and password are optional. A failure is only logged and leaves the value null.
            dbUserName = dbExtrProp.selectProperty (
                systemName + ".ffsextract.user", false);           
        } catch (Exception exc) {
            FfsLog.log (20, 
                "USER: " + systemName 
                + ".ffsextract.user"
                + " = USER NOT SPECIFIED (non-required)");
        }

        try {
            dbPassword = dbExtrProp.selectProperty (
                systemName + ".ffsextract.password", false);                    
        } catch (Exception exc) {
            FfsLog.log (20, 
                "PASSWORD: " + systemName 
                + ".ffsextract.password"
                + " = PASSWORD NOT SPECIFIED (non-required)");
        }

        ffsExtractManager = systemManagerMap.get (systemName);
        if (ffsExtractManager != null) { // There is already a manager
            // A cached manager is reused after a connection check. The properties read during this
            // call are then not used.
            ffsExtractManager.getDbMan ().checkConnection (); // Check for closed connection
        } else { // There is no manager for this system, yet.
            // The second lookup under the lock stops two threads from both creating a manager for
            // the same system.
            synchronized (systemManagerMap) {
                // Check if we are waiting for another thread to create the manager.
                ffsExtractManager = systemManagerMap.get (systemName);
                if (ffsExtractManager == null) { // Nobody created it, yet.
                    if (dbPassword == null && dbUserName == null) {
                        ffsExtractManager = 
                            new FfsDbExtractManager (dbDriverName, dbUrlName, null, null);
                    } else {
                        ffsExtractManager = 
                            new FfsDbExtractManager (dbDriverName, dbUrlName, dbUserName, dbPassword);
                    }
                    systemManagerMap.put (systemName, ffsExtractManager);
                } // end if 
                // Else just leave w/o creating.
            } //end synchronized
        }

        return (ffsExtractManager);

    } // end selectOne

    static FfsDbExtractManager selectOne
        (String systemName, Connection dbConn)
        throws FfsDbExtractException {

        FfsDbExtractManager ffsExtractManager = null;

        // Make sure the .properties file can be opened.

        try {
            DbExtractProperty.selectOne ();
        } catch (Exception exc) {
            FfsDbExtractException e = 
                new FfsDbExtractException (106, exc);
            FfsLog.exception (e);
            throw (e);
        }

        FfsDbExtractConstants.init (systemName);
        FfsDbDescriptionManager.init (systemName);

        // A new manager is created on each call and never cached, unlike the property-based
        // variant.
        ffsExtractManager = new FfsDbExtractManager (dbConn);

        return (ffsExtractManager);

    } // end selectOne

    ////////////////////////////////////////////////////////
    //
    // Attribute methods
    //
    ////////////////////////////////////////////////////////

    private void setDbDriverName (String name) {
        dbDriverName = name;
    } // end setDbDriverName

    ////////////////////////////////////////////////////////

    /**
     * Sets an instance of the database manager for
     * the FfsExtractManager.
     *
     * @param manager Instance of the database manager
     */
    
    private void setDbMan (FfsExternalDatabaseManager manager) {
        dbMan = manager;
    } // end setDbMan

    ////////////////////////////////////////////////////////

    /**
     * Sets the flag for initialized successfully.
     */

    private void setInitialized (boolean flag) {
        initialized = flag;
    } // end setInitialized

    ////////////////////////////////////////////////////////

    /**
     * Sets a database password for the FfsExtractManager.
     *
     * @param password Instance of database password
     */
    
    private void setPassword (String password) {
        this.password = password;
    } // end setPassword

    ////////////////////////////////////////////////////////

    /**
     * Sets the URL name of the database.
     */

    private void setUrlName (String urlName) {
        this.urlName = urlName;
    }
    ////////////////////////////////////////////////////////

    /**
     * Sets a database user account for the FfsExtractManager.
     *
     * @param user Instance of database user account
     */
    
    private void setUser (String user) {
        this.user = user;
    } // end setUser

    ////////////////////////////////////////////////////////

    /**
     * Updates the FFS data of one given
     * FfsGroupId and one given FfsFeatureId with
     * the given data in the
     * databases table <b>Search</b>.
     *
     * @see IDatabaseAccessFfs#updateFfsData(int, String, int, int[])
     */

    public void updateFfsData (int ffsGroupId, String language, 
        int ffsFeatureId, int[] data) {

        // Update is a delete followed by an insert with no commit in between. Commit or rollback
        // is left to the caller.
        deleteFfsData (ffsGroupId, language.trim (), ffsFeatureId);
        insertFfsData (ffsGroupId, language.trim (), ffsFeatureId, data);

        return;

    } // end updateFfsData

} // end FfsDbExtractManager
