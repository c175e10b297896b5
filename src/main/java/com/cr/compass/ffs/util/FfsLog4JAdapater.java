/*
 * Routes IFfsLogger calls to a log4j Logger, by default the one named "CompassLogger". Exceptions
 * are logged at ERROR with an empty message and the stack trace. isTraceInfo reports whether INFO
 * output is enabled.
 */
package com.cr.compass.ffs.util;

import com.cr.compass.ffs.external.IFfsLogger;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Defines a <code>IFfsLogger</code> that logs errors using a log4j logger.
 */
public class FfsLog4JAdapater implements IFfsLogger {

    private Logger logger;

    public FfsLog4JAdapater() {
        this("CompassLogger");
    }

    public FfsLog4JAdapater(String name) {
        logger = Logger.getLogger(name);
    }

    public void exception(Exception e) {
        logger.error("", e);
    }

    public void info(String message) {
        logger.info(message);
    }

    public boolean isTraceInfo() {
        return logger.isEnabledFor(Level.INFO);
    }

}
