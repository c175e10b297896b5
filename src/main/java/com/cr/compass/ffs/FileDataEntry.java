package com.cr.compass.ffs;

/**
 * This class stores a single fixed length file record.
 */
class FileDataEntry extends DataEntry {

	private String line;

	/**
	 * Constructor. The entry is filled with content from the
	 * file record.
	 * @param line
	 * @param lineNo
	 * @param dataSpecification
	 */
	public FileDataEntry(String line, int lineNo, FileDataSpecification dataSpecification) {
		String tc = null;
		String tx = null;
		int start;
		int endPos = 0;
		start = 0;
		start = dataSpecification.getKeyStart();
		// The key is not clipped: a line shorter than keyStart + keyLength throws
		// StringIndexOutOfBoundsException.
		tc = line.substring(start, start+dataSpecification.getKeyLength());
		if (tc == null) {
			tc = "";
		}
		setTechCode(tc.trim());

		start =  dataSpecification.getTextStart();
		endPos = start + dataSpecification.getTextLength();
		
		// Example: textStart 6, textLength 10 and a 15-char line give endPos 15. A line shorter
		// than textStart still throws.
		if (endPos > line.length()) {
			/* the text may be shorter than the specified text length */
			endPos = line.length();
		}
		tx = line.substring(start, endPos);
		
		if (tx == null) {
			tx = "";
		}
		setText(tx.trim());

		setLine(line);
		setId(lineNo);
		// Must follow setTechCode, because the filter test reads the trimmed tech code.
		setHierarchy(dataSpecification);
	}

	/**
	 * Returns the line.
	 * @return String
	 */
	@Deprecated /* the Text and Techcode are stored separately */
	public String getLine() {
		return line;
	}

	/**
	 * Each entry knows about hierarchical information.
	 */
	void setHierarchy(FileDataSpecification spec) {
		// A null tech code is never a hierarchy; with an empty filter, nothing is.
		hierarchy = spec.getFilter().isHierarchy(getTechCode());
	}
	
	/**
	 * Stores the complete record line.
	 * @param line The line to set.
	 */
	public void setLine(String line) {
		this.line = line;
	}
}
