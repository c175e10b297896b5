package com.cr.compass.ffs.call;

import com.cr.compass.ffs.Candidate;
import com.cr.compass.ffs.DatabaseDataSpecification;
import com.cr.compass.ffs.FfsControl;
import com.cr.compass.ffs.FfsDbType;
import com.cr.compass.ffs.FfsException;
import com.cr.compass.ffs.FfsLog;
import com.cr.compass.ffs.Preparer;
import com.cr.compass.ffs.SearchResult;
import com.cr.compass.ffs.Searcher;
import com.cr.compass.ffs.external.IFfsLogger;

import java.sql.Connection;
import java.util.Locale;

/**
* provides "old" interface for Ffs
*/
public class NonRexFfs
{
	/**
	* prepares keys table used by search in database
	* @param keepInMemory keep the prepared data in memory
	* @param dbType name of the database type
	* @param level logging level
	* @param logFile Logger implementation
	*/
	public void prepare( String systemId, int groupId, Locale locale, boolean keepInMemory, 
		String dbType, int level, IFfsLogger logFile )
		throws FfsException
	{
			DatabaseDataSpecification dds = null;
			Preparer p = null; 
			FfsControl prepareDataObject = null;
		
            // The logger and level are global and are set before anything else, so they also
            // affect later calls.
            FfsLog.setLogger( logFile );
               FfsLog.setLogLevel( level );
               
	       prepareDataObject = new FfsControl();
		   prepareDataObject.setSystemId( systemId );
		   prepareDataObject.setGroupId( groupId );
		   prepareDataObject.setKeepInMemory( keepInMemory );
           // The language comes from Locale.toString(), for example "de_DE" for Locale.GERMANY. A
           // null locale throws here.
           prepareDataObject.setLanguage( locale.toString() );
           prepareDataObject.setDbType( FfsDbType.getDbType( dbType ) );
		      
           dds = new DatabaseDataSpecification();
           prepareDataObject.setFfsDataSpecification( dds );       
           p = new Preparer();
           // Preparation runs on a fresh FfsControl and DatabaseDataSpecification on each call.
           p.prepare( prepareDataObject );
	}	



    /**
   	* searches information in keys table
   	* @param key key for search
   	   * @param systemId the system id
   	   * @param groupId the group id to be used for retrieving group-dependent data from the key table
   	* @param locale mainly for language conversions
   	* @param maxResults limit of result size
   	* @param filterHierarchy if true, search for more specific values
   	* @param minQuality minimal quality of results
	* @param level logging level
	* @param logFile Logger implementation
   	* @return search result with candidates and number of candidates with quality 1000
   	*/
	public SearchResult search( String key, String systemId, int groupId, Locale locale, 
			int maxResults, boolean filterHierarchy, int minQuality, int level, IFfsLogger logFile )
			throws FfsException
	{
		// This overload delegates with a null connection.
		return search( key, systemId, groupId, locale, 
			maxResults, filterHierarchy, minQuality, level, null, logFile );
	}
	
	/**
	* searches information in keys table using external connection
   	* @param key key for search
   	   * @param systemId the system id
   	   * @param groupId the group id to be used for retrieving group-dependent data from the key table
   	* @param locale mainly for language conversions
   	* @param maxResults limit of result size
   	* @param filterHierarchy if true, search for more specific values
   	* @param minQuality minimal quality of results
	* @param level logging level
	* @param con external connection
	* @param logFile Logger implementation
   	* @return search result with candidates and number of candidates with quality 1000
   	*/
   	public SearchResult search( 
   			String key, String systemId, int groupId, Locale locale, 
   			int maxResults, boolean filterHierarchy, int minQuality, int level, Connection con, IFfsLogger logFile )
   			throws FfsException
   {
   	SearchResult searchResult = null;
   	Candidate[] candi = null;
	FfsControl search = null;
	Searcher searcher = null;
	   	
   	// The logger and level apply process-wide, not only to this search.
   	FfsLog.setLogger( logFile );
   	FfsLog.setLogLevel( level );
		
	searchResult = new SearchResult();
	   
	search = new FfsControl();
	   
	search.setSearchString( key ); 
	search.setSystemId( systemId );
	search.setLanguage( locale.toString() );
	search.setMaxResults( maxResults );
	search.setFilterHierarchy( filterHierarchy );		  
	search.setMinQuality( minQuality );      
	search.setConnection( con );
	search.setGroupId( groupId );
      searcher = new Searcher( search );
		// init must run before search1.
		searcher.init();
		searcher.search1(key);
		// Only the first getValidResults entries of getResults are copied. The array may hold
		// more.
		int validCandidates = searcher.getValidResults();

		candi = new Candidate[validCandidates];

		int numberOfUnique = 0;
		Candidate[] res = searcher.getResults();
		for ( int i = 0; i < validCandidates; ++i )
		{
			candi[i] = res[i];
			// A quality of exactly 1000 counts as unique. For example, qualities 1000, 1000 and
			// 850 give numberOfUnique 2 among 3 candidates.
			if ( candi[i].getQuality() == 1000 )
			{
				++ numberOfUnique;
			}
		}

	searchResult.setCandidates( candi );	
	searchResult.setNumberOfUnique( numberOfUnique );	
	
	return searchResult;
   }
}
