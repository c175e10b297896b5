package com.cr.compass.ffs.call;

import com.cr.compass.ffs.FfsLog;
import com.cr.compass.ffs.FileDataAccess;
import com.cr.compass.ffs.util.DomParser;
import com.cr.compass.ffs.util.FileUtil;
import com.cr.compass.ffs.xml.FfsControlXml;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
* tests the xml method call for external drivers
*/
public final class CallXMLControl
{	
	private CallXMLControl()
	{
	}

	/**
	* Linkage from main; without arguments "ffsstart.xml" is processed
	*/
	public static void main( String[] args ) 
	{
		String fileName = "ffsstart.xml";
		if ( args.length > 0 ) fileName = args[0];
		
		try
		{
			CallXMLControl.executeStartFile( fileName );
		}
		catch( IOException e ) { FfsLog.exception( e ); }
	}

	/**
	* Treats start file: each child of the document element
	* is run as a separate request by <code>FfsControlXml</code>
	*/
	public static void executeStartFile( String fileName ) throws IOException
	{
		FfsLog.log( 1, "Start processing start file", fileName );

		// A fresh parser is created for each start file.
		DomParser myParser = new DomParser( true, false );
		String xmlInput = null;
		Document document = null;
		String filenameWithDirectory = FileDataAccess.getFilenameWithDirectory( fileName );
		xmlInput = FileUtil.fileToString( filenameWithDirectory );
		document = myParser.getDom( xmlInput );
		// The whole start file is logged at level 1, which can be large.
		FfsLog.log( 1, "LocalSearch got: " + xmlInput);
		Element element = document.getDocumentElement();
		// The count includes every child node, including whitespace text between elements, and
		// each node is passed to FfsControlXml. A node that fails is logged and skipped.
		int maxRequests = element.getChildNodes().getLength();
		for ( int i = 0; i < maxRequests; ++i )
		{
			try
			{
				// instance controls all what is done for a single Ffs search
				FfsControlXml instance = 
					new FfsControlXml( element.getChildNodes().item(i) );
				if ( null != instance )
				{
					// Requests without a result are skipped silently, so only successful results
					// reach the log.
					if ( null != instance.getResult() )
					{
						FfsLog.log( 1, "LocalSearch processRequest (" 
							+ i + ") done " + instance.getResult().toString() );
					}
				}
			}		
			catch( Exception e ){ FfsLog.exception( e ); }
		}
	    FfsLog.log( 1, "Finished processing start file" );
	}

}
