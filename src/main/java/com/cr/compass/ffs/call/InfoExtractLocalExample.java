/*
 * Runs one fixed info request through DirectCallLocalSearch and prints the XML response; if the
 * call throws, diagnostics are printed and the process exits with status 1.
 */
package com.cr.compass.ffs.call;

//Example of how to call the FFS locally
public class InfoExtractLocalExample 
{
    private static String doSearch( String request)
    {
      // The empty default is never returned, because the catch branch ends the process.
      String res = "";
      try { 
          res = DirectCallLocalSearch.processRequest( request ); 
      }
      catch( Exception e ) { System.out.println( e ); System.out.println( e.getMessage() ); e.printStackTrace(); System.exit( 1 ); }
      return res;
    }
    
    public static void main( String[] args ) 
    {
        // Because the root element is infoRequest, the extractor path runs; its logLevel attribute
        // switches logging to the Log4J adapter at that level, and a null connection goes to the
        // manager factory.
        String res = doSearch( "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?> <infoRequest systemId=\"localSearch\" groupId=\"2139\" key=\"023612\" column=\"Berufs_ID\" language=\"de\" logLevel=\"100\">  <attribute name=\"de_Name\" />   <attribute name=\"BU__maximale_Rente__Beruf__1_\" />   <attribute name=\"BU__maximale_Rente__Beruf__2_\" />   <attribute name=\"BU_Pr\u010f\u017c\u02ddmie__Endalterkategorie_1\" />   <attribute name=\"Beruf_hat_Fragebogen\" />   <relation name=\"Beruf_hat_Fragebogen\"/>      <attribute name=\"Beruf_hat_Klausel\" />   <relation name=\"Beruf_hat_Berufsklasse\" />   </infoRequest>" );
        System.out.println( res );
    }
}
