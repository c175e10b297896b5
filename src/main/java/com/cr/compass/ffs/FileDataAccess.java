package com.cr.compass.ffs;

import com.cr.compass.ffs.external.IFfsData;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * FileDataAccess is specific for a File access. This implementation reads from
 * a file with fixed length records. <br>
 * For each record the record number <b>starts with 0. </b>
 * <p>
 */

/*
 * Note: This class is currently not data base safe, as a new Iterator 
 * is implemented, but it operates direct on the FileDataAccess members dataReader and dataEntries
 * Change this, if multiple clients should use it...
 */
public class FileDataAccess implements FfsDataAccess, Iterator<DataEntry> {

	private FileDataSpecification dataSpecification;

	private BufferedReader dataReader;

	private String nextLine;

	private ArrayList<DataEntry> dataEntries = new ArrayList<DataEntry>();
	
	private boolean initialised = false;

	private boolean memoryCached;

	private int lineNo = 0;

	/**
	 * Constructor for FileDataAccess.
	 * @param dataSpecification
	 * @param fc
	 */
	public FileDataAccess(FileDataSpecification dataSpecification, FfsControl fc) {
		this.dataSpecification = dataSpecification;
		// Caching is fixed at construction from the control's keepInMemory flag.
		setMemoryCached(fc.isKeepInMemory());
	}

	/**
	 * @see com.cr.compass.ffs.FfsDataAccess#beginDataAccess()
	 */
	public void beginDataAccess() throws FfsException {
		// Once a cached pass has finished, opening and closing become no-ops, and iterateData
		// serves the in-memory list instead of the file.
		if (isMemoryCached() && isInitialised()) {
			return; /* data is already cached in memory */
		}
		String encoding = getDataSpecification().getEncoding();
		setLineNo(0);
		// lines cached by an unfinished pass are read again
		getDataEntries().clear();
		FileInputStream setIn = null;
		try {
			// Missing files and unknown or null encodings are all wrapped as code 0.
			setIn = new FileInputStream(getFilenameWithDirectory(dataSpecification.getFileName()));
			InputStreamReader charSetIn = new InputStreamReader(setIn, encoding);
			dataReader = new BufferedReader(charSetIn);
			// The one-line lookahead makes hasNext a null check. An empty file is exhausted
			// immediately.
			setNextLine(dataReader.readLine()); // read first line already for lookahead
		}
		catch (Exception e) {
			// the file opened before the failure is closed again
			if (setIn != null) {
				try {
					setIn.close();
				}
				catch (Exception ce) {
					e.addSuppressed(ce);
				}
			}
			throw new FfsException(0, e);
		}
	}

	/**
	 * @see com.cr.compass.ffs.FfsDataAccess#endDataAccess()
	 */
	public void endDataAccess() throws FfsException {
		if (isMemoryCached() && isInitialised()) {
			return; /* data is already cached in memory */
		}
		try {
			getDataReader().close();
		}
		catch (Exception e) {
			throw new FfsException(1, e);
		}
		// Marked initialised only when a pass read the whole file and is closed here, so the cache
		// holds every line.
		setInitialised(!hasNext());
		setDataReader(null);
	}

	/**
	 * @see com.cr.compass.ffs.FfsDataAccess#freeResources()
	 */
	public void freeResources() {
		/* nothing to reset, all elements are overwritten when next use */
	}
	
	/**
	 * Method getDataCount.
	 * @return int
	 * @deprecated This method was not implemented for File access
	 */
	@Deprecated
	public int getDataCount(int dbTypeInt, String language) {
		// Zero until a cached pass has read lines.
		return dataEntries.size();
	}

	/**
	 * Returns the dataEntries.
	 * @return ArrayList
	 */
	public ArrayList<DataEntry> getDataEntries() {
		return dataEntries;
	}

	/**
	 * Returns the dataReader.
	 * @return BufferedReader
	 */
	public BufferedReader getDataReader() {
		return dataReader;
	}

	/**
	 * Returns the dataSpecification.
	 * @return FileDataSpecification
	 */
	public FileDataSpecification getDataSpecification() {
		return dataSpecification;
	}

	/**
	 * This method return the full pathname to the given filename
	 * @param filename the filename
	 * @return the full pathname to the given filename
	 */
	public static String getFilenameWithDirectory(String filename) {
		return FfsConstants.FFS_FILE_DIR + FfsConstants.FILE_SEPARATOR + filename;
	}

	/**
	 * Method getHighestId.
	 * @return int
	 */
	public int getHighestId(int groupId, String language) {
		// Ids are zero-based line numbers, so this is one past the largest id. For example, 3
		// lines give ids 0..2 and a result of 3.
		return dataEntries.size();
	}

	/**
	 * Returns the lineNo.
	 * @return int
	 */
	public int getLineNo() {
		return lineNo;
	}

	/**
	 * Returns the nextLine.
	 * @return String
	 */
	public String getNextLine() {
		return nextLine;
	}

	/**
	 * @see java.util.Iterator#hasNext()
	 */
	public boolean hasNext() {
		return (getNextLine() != null);
	}

	/**
	 * @see com.cr.compass.ffs.FfsDataAccess#isInitialised()
	 */
	public boolean isInitialised() {
		return initialised;
	}

	/**
	 * Returns the memoryCached.
	 * @return boolean
	 */
	public boolean isMemoryCached() {
		return memoryCached;
	}

	/**
	 * @see com.cr.compass.ffs.FfsDataAccess#iterateData()
	 */
	public Iterator<DataEntry> iterateData() {
		if (isMemoryCached() && isInitialised()) {
			// A fresh list iterator each time, so several cached iterations do not interfere. Only
			// the file path shares state.
			return getDataEntries().iterator();
		} else {
			return this;
		}
	}

	/**
	 * @see java.util.Iterator#next()
	 */
	public DataEntry next() {
		FileDataEntry fe = null;
		int lineNo = getLineNo();
		if (hasNext()) {
			// The entry id is the zero-based line number taken before the counter advances.
			fe = new FileDataEntry(getNextLine(), lineNo, getDataSpecification());
			try {
				setNextLine(dataReader.readLine());
			}
			catch (Exception e) {
				// A read failure while advancing the lookahead is code 6.
				throw new FfsException(6, e);
			}
			lineNo++;
			setLineNo(lineNo);
			if (isMemoryCached()) {
				getDataEntries().add(fe);
			}
		} else {
			throw new NoSuchElementException();
		}
		return fe;
	}

	/**
	 * @see com.cr.compass.ffs.FfsDataAccess#readData(int,boolean,boolean)
	 */
	public IFfsData readData(int id, boolean isHierarchy, boolean useTechCodes) {
		IFfsData fe = null;
		if (isMemoryCached()) {
			// The id doubles as the list index, because entries are cached in line order from line
			// 0. An out-of-range id throws IndexOutOfBoundsException. The isHierarchy and
			// useTechCodes flags are not used.
			fe = getDataEntries().get(id);
		} else {
			throw new RuntimeException("Cannot read single data entry from not file");
		}

		return fe;
	}

	/**
	 * @see java.util.Iterator#remove()
	 */
	public void remove() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Sets the dataEntries.
	 * @param dataEntries The dataEntries to set
	 */
	public void setDataEntries(ArrayList<DataEntry> dataEntries) {
		this.dataEntries = dataEntries;
	}

	/**
	 * Sets the IFfsData Reader. For file access, the Reader object is used to store information on how to read the mapped data.
	 * so the setter is a little weird...
	 * @param dataReader The dataReader to set
	 */
	public void setDataReader(BufferedReader dataReader) {
		this.dataReader = dataReader;
	}

	/**
	 * Sets the dataSpecification.
	 * @param dataSpecification The dataSpecification to set
	 */
	public void setDataSpecification(FileDataSpecification dataSpecification) {
		this.dataSpecification = dataSpecification;
	}

	/**
	 * @see com.cr.compass.ffs.FfsDataAccess#setInitialised(boolean)
	 */
	public void setInitialised(boolean initialised) {
		this.initialised = initialised;
	}

	/**
	 * Sets the lineNo.
	 * @param lineNo The lineNo to set
	 */
	public void setLineNo(int lineNo) {
		this.lineNo = lineNo;
	}

	/**
	 * Sets the memoryCached.
	 * @param memoryCached The memoryCached to set
	 */
	public void setMemoryCached(boolean memoryCached) {
		this.memoryCached = memoryCached;
	}

	/**
	 * Sets the nextLine.
	 * @param nextLine The nextLine to set
	 */
	public void setNextLine(String nextLine) {
		this.nextLine = nextLine;
	}
}
