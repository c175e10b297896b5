/*
 * A feature is a numeric code plus a set marker, both readable and writable.
 */
package com.cr.compass.ffs;

/**
 * A feature of a text, identified by its code.
 */
public interface FfsFeature {

	int getFeatureCode();

	int getSetMarker();

	void setFeatureCode(int code);

	void setSetMarker(int setMarker);
}
