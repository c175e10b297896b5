package com.cr.compass.ffs.call;

import com.cr.compass.ffs.FfsException;
import com.cr.compass.ffs.FfsLog;
import com.cr.compass.ffs.FileDataAccess;
import com.cr.compass.ffs.dbextract.DbExtractProperty;
import com.cr.compass.ffs.dbextract.FfsDbExtractException;
import com.cr.compass.ffs.dbextract.FfsDbExtractManagerFactory;
import com.cr.compass.ffs.extractinfo.InformationExtractor;
import com.cr.compass.ffs.extractinfo.InformationUpdater;
import com.cr.compass.ffs.util.DomParser;
import com.cr.compass.ffs.util.FfsLog4JAdapater;
import com.cr.compass.ffs.util.FileUtil;
import com.cr.compass.ffs.util.RexXML;
import com.cr.compass.ffs.util.XMLNode;
import com.cr.compass.ffs.xml.FfsClientUtil;
import com.cr.compass.ffs.xml.FfsControlXml;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** 
* Direct Console for running a single Ffs search, optionally using an external connection.<br>
* The Parameter is a server request for one Ffs search.
*/

public class DirectCallLocalSearch
{

	/**
	* calls the single search without connection
	* @param serverRequest the input server command in ByteArray format (ISO8859_1)
	* @return the zero-terminated response, or null if the encoding is not supported
	*/
	
	public static byte[] processRequest( byte[] serverRequest )
	{
		FfsLog.log( 1, "Start processing request passed by DLL" );
		byte[] result = null;
	
	
		// ISO8859_1 maps each char to one byte, so the byte count equals the string length.
		String encoding = "ISO8859_1";
		try {
			String reqString = new String( serverRequest, encoding );			
			FfsLog.log( 20, "Request received:" + reqString );
	  
			String resString = processRequest( reqString );		  
			// A NUL is appended for the zero-terminated caller. For example, "<r/>" becomes 5
			// bytes, the last being 0. Chars outside Latin-1 are not kept.
			return (resString + (char)0 ).getBytes(encoding);
	  } 
		catch (UnsupportedEncodingException ex) {
				FfsLog.log( 1, "Encoding " + encoding + " not supported"  );
	  }
		// This is reached only when the encoding is missing, so null is returned.
		return result;		
	}


	/**
	* calls the single search without external connection
	* @param serverRequest the whole file as read by FileUtil
	*/
	public static String processRequest( String serverRequest )
	{
		return processRequestInternal( serverRequest, null, false );
	}
	
	/**
	* calls the single search with external connection
	* @param serverRequest the whole file as read by FileUtil
	*/
	public static String processRequest( String serverRequest, Connection con )
	{
		return processRequestInternal( serverRequest, con, true );
	}
	
	/**
	* calls the single search with external connection
	* @param serverRequest the whole file as read by FileUtil
	*/
	public static String processRequest( String serverRequest, Connection con, Properties props )
	{
		// The properties are implanted before the request runs and stay in effect for later
		// requests.
		DbExtractProperty.implantProperties( props );
		return processRequestInternal( serverRequest, con, true );
	}
		
	/**
	* runs a single Ffs search, optionally with external connection
	* @param serverRequest the whole file as read by FileUtil
	* @param con the external connection
	* @return either the search, the info or the update result
	*/
	private static String processRequestInternal( String serverRequest, Connection con, boolean withConnection )
	{
		// Both settings are process-wide and are reapplied on every request, before parsing.
		FfsClientUtil.setENCODING("ISO-8859-1");
		System.getProperties().put( "FfsDatabaseManager", "com.cr.compass.ffs.dbextract.FfsDbExtractManager" );
				
		FfsLog.log( 1, "LocalSearch got: " + serverRequest);
		RexXML header = null; // default
		RexXML result = null; // default
		String failureString = "back to sender " + serverRequest;
		String request = failureString;
		try
		{
			DomParser myParser = new DomParser( true, false );
			Document document = myParser.getDom( serverRequest );
			Element element = document.getDocumentElement();
			document.normalize(); // needed to make sure that text-nodes are not broken up
			Node childNode = null;					
			// Only the first matching branch sets childNode. If searchRequest has none of search,
			// prepare or update, the infoRequest and updateRequest lookups still run.
			if ( null != XMLNode.getElement( element, "searchRequest" ) )
			{
				header = FfsClientUtil.makeSearchResponseNode( );
				// When withConnection is true, con must be open. Otherwise an error result is
				// built without touching the database.
				if ( withConnection && null == con )
				{
					result = FfsClientUtil.makeErrorResponseNode( 0, "external connection is NULL" );
				}
				else if ( withConnection && con.isClosed() )
				{
					result = FfsClientUtil.makeErrorResponseNode( 0, "external connection is closed" );
				}
				else
				{
					// is a search request
					FfsLog.log( 3, "found element SEARCH_REQUEST" );

					childNode = XMLNode.getElement( element, "search" );
					if ( null != childNode )
					{
						FfsLog.log( 3, "found element SEARCH" );
	
						result = processRequestInternal( childNode, con );
					}	
					else
					{
						childNode = XMLNode.getElement( element, "prepare" );
						if ( null != childNode )
						{
							FfsLog.log( 3, "found element PREPARE" );
	
							result = processRequestInternal( childNode, con );
						}
						else
						{
							childNode = XMLNode.getElement( element, "update" );
							if ( null != childNode )
							{
								FfsLog.log( 3, "found element UPDATE" );
								// Update always runs without the external connection, even if one
								// was passed.
								result = processRequestInternal( childNode, null );
							}
						}
					}
					// This is only logged. The result computed above is still returned.
					if ( withConnection && con.isClosed() )
					{
						FfsLog.log( 2, "Connection lost!" );
					}	
				}
			}
			if ( null == childNode )
			{
				childNode = XMLNode.getElement( element, "infoRequest" );
				if ( null != childNode )
				{
					header = FfsClientUtil.makeInfoResponseNode( );
					if ( withConnection && null == con )
					{
						result = FfsClientUtil.makeErrorResponseNode( 0, "external connection is NULL" );
					}
					else if ( withConnection && con.isClosed() )
					{
						result = FfsClientUtil.makeErrorResponseNode( 0, "external connection is closed" );
					}
					else
					{
				      	// The logLevel attribute defaults to 1. The logger is replaced globally
				      	// before any branch logging.
				      	int logLevel = XMLNode.getAttributeValue( childNode, "logLevel", 1 );
				        FfsLog.setLogger( new FfsLog4JAdapater() );
				        FfsLog.setLogLevel( logLevel );
						// is a info request
						FfsLog.log( 3, "found element INFO_REQUEST" );
	
						InformationExtractor fde = new InformationExtractor( childNode );
						result = fde.extract( FfsDbExtractManagerFactory.getFfsDbExtractManager( fde.getRequest().getSystemId(), con));
						FfsLog.log( 2, result.toString() );
					}
				}
				else
				{
					childNode = XMLNode.getElement( element, "updateRequest" );
					if ( null != childNode )
					{
						header = FfsClientUtil.makeUpdateResponseNode( );
						if ( withConnection && null == con )
						{
							result = FfsClientUtil.makeErrorResponseNode( 0, "external connection is NULL" );
						}
						else if ( withConnection && con.isClosed() )
						{
							result = FfsClientUtil.makeErrorResponseNode( 0, "external connection is closed" );
						}
						else
						{
					      	int logLevel = XMLNode.getAttributeValue( childNode, "logLevel", 1 );
					        FfsLog.setLogger( new FfsLog4JAdapater() );
					        FfsLog.setLogLevel( logLevel );
							// is an update request
							FfsLog.log( 3, "found element UPDATE_REQUEST" );
		
							InformationUpdater fde = new InformationUpdater( childNode );
							result = fde.update( FfsDbExtractManagerFactory.getFfsDbExtractManager( fde.getRequest().getSystemId(), con ));
							FfsLog.log( 2, result.toString() );
						}
					}
				}
			}		
		
			// Falls through here when no recognised command element produced a childNode or an
			// error result. The error code is -1.
			if ( null == childNode && null == result )
			{
				result = FfsClientUtil.makeErrorResponseNode( -1, "unexpected Command Error " + serverRequest );
				FfsLog.log( 1, "no valid Command found" );
			}
		}
		catch( FfsDbExtractException fee )
		{
			int errorCode = fee.getErrorCode();
			FfsLog.exception( fee );
			result = FfsClientUtil.makeErrorResponseNode( errorCode );
		}
		catch( FfsException fe )
		{
			int errorCode = fe.getErrorCode();
			FfsLog.exception( fe );
			result = FfsClientUtil.makeErrorResponseNode( errorCode );
		}
		catch( Exception e )
		{
			FfsLog.exception( e );
			result = FfsClientUtil.makeErrorResponseNode( 0, "runtime Error " + e.toString() );
		}
		finally
		{
			// This runs after every path, including exceptions, so the caller always gets a
			// response built from header and result. header stays null when no branch set it.
			request = FfsClientUtil.makeResponse( header, result );
			FfsLog.log( 1, "LocalSearch processRequest done " + request );
		}
		return request;
	}

	/**
	* Runs a single Ffs search using an external connection
	* @param element the request node
	* @param con the extrenal connection to be used for data base access
	*/
	private static RexXML processRequestInternal( Node element, Connection con )
	{
		FfsControlXml instance = null; // instance controls all what is done for a single Ffs search
		
		instance = new FfsControlXml( element, con );
		return instance.getResult();
	}
	
	/**
	* calls the single search
	* @param fileNames an array of single search server requests which are processed independently
	*/
	public static void processFileRequest( String[] fileNames )
	{
		
		// An empty array falls back to the default start file.
		if ( fileNames.length == 0 )
		{
			fileNames = new String[] {"ffsstart.xml"};
		}
		
		try 
		{
			for ( int i = 0; i < fileNames.length; ++i )
			{
				try
				{
					FfsLog.log( 1, "Start processing start file", fileNames[i] );
					processRequest( FileUtil.fileToString( FileDataAccess.getFilenameWithDirectory( fileNames[i] ) ) );
				}		
				catch( IOException e ){ FfsLog.exception( e ); }
			}
		}
		catch( Exception e ){ FfsLog.exception( e ); }
	}
}
