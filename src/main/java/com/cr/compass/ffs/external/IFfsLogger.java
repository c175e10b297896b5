/*
 * isTraceInfo lets a caller ask before building an info message.
 */
package com.cr.compass.ffs.external;

/**
 * The logger that FfsLog writes to.
 */
public interface IFfsLogger {

	void exception(Exception e);

	void info(String message);

	/** @return true when info messages are written */
	boolean isTraceInfo();
}
