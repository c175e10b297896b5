/*
 * Picks how an extract manager for a system is obtained.
 */
package com.cr.compass.ffs.dbextract;

import java.sql.Connection;

public class FfsDbExtractManagerFactory {

    public static FfsDbExtractManager getFfsDbExtractManager
        (String systemName, Connection dbConn)
        throws FfsDbExtractException {

        FfsDbExtractManager extractManager = null;

        // A null connection gives the shared per-system manager built from properties; otherwise a
        // new manager on the given connection is made on each call.
        if (dbConn == null) {
            extractManager = FfsDbExtractManager.selectOne (systemName);
        } else {
            extractManager = FfsDbExtractManager.selectOne (systemName, dbConn);
        }

        return (extractManager);
    }

}
