/*
 * Builds database-extract errors that pass an error number, and optionally a cause, to
 * FfsException, and may carry a detail text that getMessage appends.
 */
package com.cr.compass.ffs.dbextract;

import com.cr.compass.ffs.FfsException;
import com.cr.compass.ffs.FfsLog;

public class FfsDbExtractException extends FfsException {

    // Member data

    protected String detail;

    // Constructors

    public FfsDbExtractException (int errorNum) {
        super (errorNum);
        return;
    }

    public FfsDbExtractException (int errorNum, Throwable cause) {
        super (errorNum, cause);
        return;
    }

    /**
     * Without an explicit number, error number 114 is used.
     */
    public FfsDbExtractException (String detail, Throwable cause) {
        super (114, cause);
        this.detail = detail;
        return;
    }
    
    public FfsDbExtractException (int errorNum, String detail, Throwable cause) {
        super (errorNum, cause);
        this.detail = detail;
        return;
    }
    
    // Methods

    protected static void exception (Exception exc) {
        FfsLog.exception (exc);
    }

    @Override
    public String getMessage () {
        // A null detail leaves the inherited message as is; detail "x" turns message M into "M x".
        return (detail == null ? super.getMessage () : super.getMessage () + " " + detail);
    }

}
