package com.cr.compass.ffs;

/**
 * This class defines file specifics for the search. A fixed length record with 
 * the following structure is expected.<br>
 * <b>Key</b>|<b>Filler</b>|<b>Text</b><br>
 * The Key is at the start, then there is the filler until the start of the Text.  The 
 * Text ends with the record length <br>
 * Example: <br>
 * <b>USD$US-Dollar$ </b><br>
 *  That would give (every letter or digit represents a byte): <br>
 * <b>USD_XX______NNNN</b><br>
 *
 */
public class FileDataSpecification extends FfsDataSpecification {

	/** Filename of the data table on disk */
	private String fileName;

	/** length of the key (at the start of each line) */
	private int keyLength;

	/** start position of the key (at the start of each line) */
	private int keyStart;

	/** Start position of the text */
	private int textStart;
	
	/** Length of the text */
	private int textLength;

	/** Size of each record */
	private int recordLength;
	
	/** Encoding of the files */
	private String encoding;
	
	/**
	 * Constructor for FileDataSpecification.
	 */
	public FileDataSpecification() {
	}

	/**
	 * Method getDataAccess.
	 * @param fc
	 * @return FfsDataAccess
	 */
	@Override
	FfsDataAccess getDataAccess(FfsControl fc) {
		// Each call creates a new access object, so its memory cache is not shared with earlier
		// calls.
		return new FileDataAccess(this, fc);
	}

	/**
	 * Returns the encoding.
	 * @return String
	 */
	public String getEncoding() {
		return encoding;
	}

	/**
	 * Returns the fileName.
	 * @return String
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * Returns the keyLength.
	 * @return int
	 */
	public int getKeyLength() {
		return keyLength;
	}

	/**
	 * Returns the keyStart
	 * @return int
	 */
	public int getKeyStart() {
		return keyStart;
	}

	/**
	 * Method getMatrixAccess.
	 * @param fc
	 * @return FfsMatrixAccess
	 */
	@Override
	FfsMatrixAccess getMatrixAccess(FfsControl fc) {
		// The matrix is always held in memory, whatever keepInMemory is set to.
		return new MemoryMatrixAccess(fc);
	}	
	
	/**
	 * Returns the recordLength.
	 * @return int
	 */
	public int getRecordLength() {
		return recordLength;
	}

	/**
	 * Returns the length of the text
	 * @return int
	 */
	public int getTextLength() {
		return textLength;
	}
	/**
	 * Returns the startPosition of the text
	 * @return int
	 */
	public int getTextStart() {
		return textStart;
	}
	
	/**
	 * Sets the encoding.
	 * @param encoding The encoding to set
	 */
	public void setEncoding(String encoding) {
		// This is a charset name handed to InputStreamReader. A null or unknown name fails when
		// data access begins, as code 0.
		this.encoding = encoding;
	}

	/**
	 * Sets the fileName.
	 * @param fileName The fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Sets the keyLength.
	 * @param keyLength The keyLength to set
	 */
	public void setKeyLength(int keyLength) {
		this.keyLength = keyLength;
	}
	
	/**
	 * Sets the Key Start Position.
	 * @param keyStart The keyStart to set
	 */
	public void setKeyStart(int keyStart) {
		// Offsets are zero-based String indexes, counted in characters after decoding, not bytes.
		// For example, keyStart 0, keyLength 3, textStart 6 and textLength 10 on "USD   US-Dollar"
		// give key "USD" and text "US-Dollar".
		this.keyStart = keyStart;
	}	
	
	
	/**
	 * Sets the recordLength.
	 * @param recordLength The recordLength to set
	 */
	public void setRecordLength(int recordLength) {
		this.recordLength = recordLength;
	}

	/**
	 * Sets the length of the text
	 * @param textLength The textLength to set
	 */
	public void setTextLength(int textLength) {
		this.textLength = textLength ;
	}
	
	/**
	 * Sets the start position of the text
	 * @param textStart The start position of the text
	 */
	public void setTextStart(int textStart) {
		// The text must start within every line; only its end is clipped to the line length.
		this.textStart = textStart;
	}	
}
