/*
 * Reads a request from a file and sends it to DirectCallLocalSearch, logging the response and
 * timings. main stores the request in a static field before either test path runs. In connection
 * mode, each TestLocalFfs instance opens its own MySQL connection in the constructor, and run()
 * uses it for NUM_OF_REQUESTS searches before closing it. Setup failures end the process with
 * status 1.
 */
package com.cr.compass.ffs.testinternal;

import com.cr.compass.ffs.FfsLog;
import com.cr.compass.ffs.FileDataAccess;
import com.cr.compass.ffs.call.DirectCallLocalSearch;
import com.cr.compass.ffs.util.FileUtil;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 *
 * This class is used to test the local search.
 * It demonstrates the different ways of using the local search.
 *
 */
public class TestLocalFfs implements Runnable{

    /**
     * Per-instance, so a thread that sets the quote character does not touch another thread's
     * properties.
     */
    private Properties properties = new Properties();
    /**
     * Assigned only when the opened connection reports it is not closed; otherwise it stays null,
     * and run() skips closing it.
     */
    private Connection connection;
    private final static int NUM_OF_THREADS = 1;
    private final static int NUM_OF_REQUESTS = 1;
    /**
     * Written once by main before any thread starts and then only read, so the threads share it
     * without locking.
     */
    private static String request;

    public TestLocalFfs() {
		Connection conn = null;
		try{
            // Loads the driver class reflectively so that DriverManager can find it for the
            // connection call below.
            Class.forName("org.gjt.mm.mysql.Driver").newInstance();
			conn = DriverManager.getConnection("jdbc:mysql://localhost:3306/colaSearch", "root","DB_PASSWORD");
			if (conn.isClosed()) {
				FfsLog.log(1, "Connection for testing could NOT be opened.");
			} else {
				connection = conn;
				FfsLog.log(1, "Connection for testing is open, now.");
			}
		} catch (SQLException sqle) {
			// Each failure while connecting is logged and ends the process, so no thread is ever
			// built without a usable setup.
			FfsLog.exception(sqle);
			System.exit(1);
		} catch (ClassNotFoundException cnfe) {
			FfsLog.exception(cnfe);
			System.exit(1);
		} catch (InstantiationException ie) {
			FfsLog.exception(ie);
			System.exit(1);
		} catch (IllegalAccessException iae) {
			FfsLog.exception(iae);
			System.exit(1);
		} catch (Exception e) {
			FfsLog.exception(e);
			System.exit(1);
		}
    }


    /**
     * Local search test using the method with no parameters passed
     */
    private static void doLocalSearch () {
        String response = null;
        try {
           // Runs without a connection argument; any exception logs its message and exits with
           // status 1.
           response = DirectCallLocalSearch.processRequest(request);
            FfsLog.log(1,"response: " + response);

        } catch (Exception e) {
            FfsLog.log(1,e.getMessage());
            System.exit(1);
        }
    }

    /**
     * Testing with connection as a param
     */
    private static void doLocalSearchTestWithConnection() {

		// The start time is taken before the instances are created, so the total includes opening
		// the connections.
		long start = System.currentTimeMillis();
        Thread[] threads = new Thread[NUM_OF_THREADS];
        int i = NUM_OF_THREADS - 1;
        while (i >= 0) {
            // Each thread gets its own instance and therefore its own connection.
            TestLocalFfs tf = new TestLocalFfs();    //new Connection needed for each thread
            threads[i] = new Thread(tf);
            threads[i].setPriority(Thread.MAX_PRIORITY);
            i--;
        }
        i = NUM_OF_THREADS - 1;
        while (i >= 0) {
            threads[i].start();
            i--;
        }
        i = NUM_OF_THREADS - 1;
        while (i >= 0) {
            try {
                // An interrupted join is logged and the loop moves on to the next thread.
                threads[i].join();
            }catch(InterruptedException ie){
                FfsLog.exception(ie);
            }
            i--;
        }
        long end = System.currentTimeMillis();
        FfsLog.log(1, "NoOfThreads: " + NUM_OF_THREADS);
        FfsLog.log(1, "Total Operations: " + NUM_OF_REQUESTS * NUM_OF_THREADS);
        FfsLog.log(1, "Total Time (ms): " + (end - start));
        // With 1 thread and 1 request taking 250 ms: 1 / 0.25 = 4.0. If the elapsed time is 0 ms,
        // the double division yields Infinity instead of throwing.
        FfsLog.log(1, "Ops/sek: " + ((double) (NUM_OF_REQUESTS * NUM_OF_THREADS) / (((double) (end - start))/1000.0)));
        try {
			Thread.sleep(1000);
        } catch (InterruptedException e) {
            FfsLog.exception(e);
        }
    }

    private void doSearch(Connection connection) {

        // This is set before each search, so every call sees a single space as the quote
        // character.
        properties.setProperty("colaSearch.ffsextract.quotechar"," ");
        String response = "";
        response = DirectCallLocalSearch.processRequest(request, connection, properties);
        FfsLog.log(1,"response: " + response);
    }


    public static void main(String[] args) {

        // args[0] replaces this default file; a second argument "-testConnection", matched
        // case-insensitively, selects the threaded path.
        String filename = "testInfo.xml";
        boolean testConnection = false;
        FfsLog.log(1,"Running DoLocalFfs ...");
        if (args.length > 0) {
            filename = args[0];
        }
        if (args.length > 1) {
            if (args[1].equalsIgnoreCase("-testConnection")) {
                testConnection = true;
            }
        }
        String filenameWithDirectory = FileDataAccess.getFilenameWithDirectory(filename);
        // If reading fails, the program ends with status 1.
        try {
           request = FileUtil.fileToString(filenameWithDirectory);
        } catch (IOException e) {
            FfsLog.exception(e);
            System.exit(1);
        }
        FfsLog.log(1,"request: " + request);
        if (testConnection) {
            doLocalSearchTestWithConnection();
        } else {
            doLocalSearch();
        }
        FfsLog.log(1,"DoLocalFfs done");
    }

    /**
     * The finally block closes the connection even if a search throws, so each instance can run
     * only once.
     */
    public void run() {
        try {
            for (int i = 0; i<NUM_OF_REQUESTS;i++) {
                long tStart = System.currentTimeMillis();
                FfsLog.log(1, Thread.currentThread() + " started execution");
                doSearch(this.connection);
                long tElapsed = System.currentTimeMillis() - tStart;
                FfsLog.log(1, Thread.currentThread() + " finished execution in (ms) " + tElapsed);
            }
        } finally {
            try {
                if (connection != null) {
                    connection.close();
                }
            } catch (SQLException sqle) {
                FfsLog.exception(sqle);
            }
        }
    }

}
