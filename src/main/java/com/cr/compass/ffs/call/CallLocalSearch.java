package com.cr.compass.ffs.call;

import com.cr.compass.ffs.FfsLog;
import com.cr.compass.ffs.FileDataAccess;
import com.cr.compass.ffs.util.FileUtil;

import java.io.IOException;

/**
* tests the local Ffs
*/
@Deprecated
public final class CallLocalSearch
{	
	private CallLocalSearch()
	{
	}

	/**
	* Linkage from main; without arguments "ffsstart.xml" is processed
	*/
	public static void main( String[] args ) 
	{
		// With no arguments the single default file is processed; any arguments replace it
		// entirely, so the default is not added to them.
		String[] files = new String[] {"ffsstart.xml"};
		if ( args.length > 0 ) files = args;
		try
		{
			executeRequests( files );
		}
		catch( IOException e ) { FfsLog.exception( e ); }
	}

	/**
	* Runs a list of Server Requests which are stored in 
	* files in the directory given by <code>FileDataAccess.getFilenameWithDirectory()</code>. 
	* Each file is read as a whole and passed as one request to
	* <code>DirectCallLocalSearch.processRequest</code>.
	* Failures of a single file are logged and the next file is processed.
	*/
	public static void executeRequests( String[] fileNames ) throws IOException
	{
		for ( int i = 0; i < fileNames.length; ++i )
		{
			try
			{
				FfsLog.log( 1, "Start processing start file", fileNames[i] );
				// The whole file content is one request. The response string is discarded, and any
				// exception is logged before the next file is tried.
				DirectCallLocalSearch.processRequest( FileUtil.fileToString( FileDataAccess.getFilenameWithDirectory( fileNames[i] ) ) );
			}		
			catch( Exception e ){ FfsLog.exception( e ); }
		}

	    FfsLog.log( 1, "Finished processing start file" );
	}

}
