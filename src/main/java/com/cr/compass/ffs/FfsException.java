package com.cr.compass.ffs;

/**
 * This is the base class for all Phonetic Search Exceptions. The exception holds an
 * error code, which is used to differentiate between different exceptions.
 */
public class FfsException extends RuntimeException {

	/**
	 * -1 means "no code", and getMessage() then returns null.
	 */
	protected int errorCode = -1;

	/**
	 * Constructor for FfsException.
	 * @param newErrorCode
	 */
	public FfsException(int newErrorCode) {
		errorCode = newErrorCode;
	}

	/**
	 * Constructor for FfsException.
	 * @param newErrorCode
	 * @param newCause
	 */
	public FfsException(int newErrorCode, Throwable newCause) {
		super(newCause);
		errorCode = newErrorCode;

	}

	/**
	 * Method getErrorCode.
	 * @return int
	 */
	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * @see java.lang.Throwable#getMessage()
	 */
	@Override
	public String getMessage() {
		String retMsg = null;
		if ( errorCode != -1 ) {
			retMsg = String.valueOf(errorCode);
			try {
				// A code outside ERRORNAMES throws and is caught, so the message is then only the
				// number, e.g. "42".
				retMsg += ": " + FfsErrorCodes.ERRORNAMES[errorCode];
			} catch (Exception e) {
				/* unknown error code */
			}
		}
		return retMsg;
	}

}
