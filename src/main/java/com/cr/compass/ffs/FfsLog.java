package com.cr.compass.ffs;

import com.cr.compass.ffs.external.IFfsLogger;
import com.cr.compass.ffs.util.FfsLog4JAdapater;

import java.util.ArrayList;
import java.util.Map;

/**
 * This Logger takes log messages and writes them in the given log format. It
 * also takes count of the level of messages to log.
 * <p>Some of the log elements are arrays or list which make hard to check using a JUnit.
 * Especially as the elements may be in different order keeping the same content.
 */
public final class FfsLog {

	/** Contains the log level. Only messages with a loglevel less or equal
	 * to this value are logged.
	 */
	private static int logLevel = 1;

	/** contains starting time. */
	private static long startTime = 0;

/**
 * Private Constructor.
 */
private FfsLog() {
	/* dummy constructor */
}

/**
 * Logs away the given message.
 */
protected static void doLog(String msg) {
	// When a logger is present, its isTraceInfo flag alone decides whether the message is written;
	// logLevel was already checked by the caller.
	IFfsLogger logger = getLogger();
	if (logger != null) {
		if (logger.isTraceInfo()) {
			logger.info(msg);
		}
		return;
	}
	System.out.println(msg);
}

/**
 * Get the current Logger from which to retrieve log messages.
 * The default Logger is created the first time this method is called if none
 * was set before.
 * @return the Logger.
 */
private static IFfsLogger getLogger() {
	// Creating the default logger keeps the level set with setLogLevel.
	if (_logger == null) {
		/* use log4J as default Logger */
		_logger = new FfsLog4JAdapater();
	}
	return _logger;
}

/**
 * Logs away exception in the error log file.
 */
public static void exception(Exception ex) {
	IFfsLogger logger = getLogger();
	if (logger != null) {
		logger.exception(ex);
		return;
	}
	System.err.println(ex);
}

/**
 * @return the current log level.
 */
public static int getLogLevel() {
	return logLevel;
}

/**
 * Same as log(int logLevel, String text) with better performance
 * if no logging.
 *
 * @param level the loglevel
 * @param text the text to log
 */
public static void log(int level, String text) {
	// The clock starts at the first log call of any overload. Every message is prefixed with
	// milliseconds since then, so the first one reads "0 ...".
	if (startTime == 0) {
		startTime = System.currentTimeMillis();
	}

	if (level <= logLevel) {
		doLog((System.currentTimeMillis() - startTime) + " " + text);
	}
}

/**
 * Log object array with better performance if no logging.
 *
 * @param level the loglevel
 * @param text the text to log
 * @param objArr the array to log
 */
public static void log(int level, String text, String[] objArr) {
	if (startTime == 0) {
		startTime = System.currentTimeMillis();
	}

	if (level <= logLevel) {
		StringBuilder b = null;
		if(objArr!=null){
			b = new StringBuilder(100);
			for (int i = 0; i < objArr.length; i++) {
				// For {"a","b"} this gives "[0]:a,[1]:b," with a trailing comma. A null array logs
				// "null".
				b.append("[").append(i).append("]:").append(objArr[i]);
				b.append(",");
			}
		}
		doLog(System.currentTimeMillis() - startTime + " " + text + " " + b);
	}
}

/**
 * Same as log(int logLevel, String text, Object detail) with better performance
 * if no logging.
 * <p>
 * This delays the conversion if the object to string until it is not expensive.
 *
 * @param level the loglevel
 * @param text the text to log
 * @param number the number to log
 */
public static void log(int level, String text, int number) {
	if (startTime == 0) {
		startTime = System.currentTimeMillis();
	}

	if (level <= logLevel) {
		doLog((System.currentTimeMillis() - startTime) + " " + text + " " + number);
	}
}

/**
 * Same as log(int logLevel, String text, Object detail) with better performance if no logging.
 * <p>
 * This delays the conversion if the object to string until it is not expensive.
 *
 * @param level the loglevel
 * @param text the text to log
 * @param number the number to log
 * @param detail the detail to log
 */
public static void log(int level, String text, int number, Object detail) {
	if (startTime == 0) {
		startTime = System.currentTimeMillis();
	}

	if (level <= logLevel) {
		doLog((System.currentTimeMillis() - startTime) + " " + text + " " + number + " " + detail);
	}
}

/**
 * Same as log(int logLevel, String text, Object detail) with better performance
 * if no logging.
 * <p>
 * This delays the conversion if the object to string until it is not expensive.
 *
 * @param level the loglevel
 * @param text the text to log
 * @param detail the detail to log
 */
public static void log(int level, String text, Object detail) {
	if (startTime == 0) {
		startTime = System.currentTimeMillis();
	}

	if (level <= logLevel) {
		doLog((System.currentTimeMillis() - startTime) + " " + text + " " + detail);
	}
}

/**
 * Same as log(int logLevel, String text, Object detail) with better performance
 * if no logging.
 * <p>
 * This delays the conversion if the object to string until it is not expensive.
 *
 * @param level the loglevel
 * @param text the text to log
 * @param detail the detail to log
 * @param detail2 the second detail to log
 */
public static void log(int level, String text, Object detail, Object detail2) {
	if (startTime == 0) {
		startTime = System.currentTimeMillis();
	}

	if (level <= logLevel) {
		doLog((System.currentTimeMillis() - startTime) + " " + text + " " + detail + " " + detail2);
	}
}

/**
 * Same as log(int logLevel, String text, Object detail) with better performance
 * if no logging.
 * <p>
 * This delays the conversion if the object to string until it is not expensive.
 *
 * @param level the loglevel
 * @param text the text to log
 * @param list the list to log
 */
public static void log(int level, String text, ArrayList<String> list) {
	if (startTime == 0) {
		startTime = System.currentTimeMillis();
	}

	if (level <= logLevel) {
		StringBuilder b = null;
		if (list != null) {
			b = new StringBuilder(100);
			for (int i = 0; i < list.size(); i++) {
				b.append("[").append(i).append("]:").append(list.get(i));
				b.append(",");
			}
		}
		doLog((System.currentTimeMillis() - startTime) + " " + text + " " + b);
	}
}

/**
 * Same as log(int logLevel, String text, Object detail) with better performance
 * if no logging.
 * <p>
 * This delays the conversion if the object to string until it is not expensive.
 *
 * @param level the loglevel
 * @param text the text to log
 * @param array the map to log
 */
public static void log(int level, String text, Map<TripleFeature, Integer> array) {
	if (startTime == 0) {
		startTime = System.currentTimeMillis();
	}

	if (level <= logLevel) {
		// The map must not be null here, because toString() is called on it directly.
		doLog((System.currentTimeMillis() - startTime) + " " + text + " " + array.toString());
	}
}

/**
 * Sets the current log level. Only messages with a loglevel less or
 * equal to this value are logged.
 * @param level the new log level.
 */
public static void setLogLevel(int level) {
	logLevel = level;
}

/**
 * Null until first use or until setLogger is called. setLogger(null) makes the next call create
 * the default logger again.
 */
static IFfsLogger	_logger	= null;

/**
 * Set the Logger to which to send log messages.
 * @param newLogger the Logger to use.
 */
public static void setLogger(IFfsLogger newLogger) {
	_logger = newLogger;
}

}
