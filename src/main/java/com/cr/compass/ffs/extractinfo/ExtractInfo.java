/*
 * Works in place: extractInfo returns nothing and writes into the request it is given.
 */
package com.cr.compass.ffs.extractinfo;

/**
 * Reads the attributes, relations and joins that an InfoRequest asks for.
 */
public interface ExtractInfo {

	/** Fills the request's description with the values of its row. */
	void extractInfo(InfoRequest infoRequest);

	void freeResources();
}
