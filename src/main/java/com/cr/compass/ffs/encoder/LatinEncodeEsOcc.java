/*
 * Adds no members, so every char takes the LatinEncoderDeOcc path unchanged.
 */
package com.cr.compass.ffs.encoder;

/**
 * Encoder for Spanish occupations; it encodes like LatinEncoderDeOcc.
 */
public class LatinEncodeEsOcc extends LatinEncoderDeOcc {

	public LatinEncodeEsOcc() {
	}
}
