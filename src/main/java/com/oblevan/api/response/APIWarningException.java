package com.oblevan.api.response;

/**
 * An APIException describing a warning.
 *
 */
public class APIWarningException extends APIException {

	/**
	 * Constructs a <code>APIWarningException</code> with <code>null</code> as its
	 * error detail message.
	 */
	public APIWarningException() {
		super();
	}

	/**
	 * Constructs a <code>APIWarningException</code> with the specified detail message.
	 *
	 * @param msg
	 *            the detail message.
	 */
	public APIWarningException(String msg) {
		super(msg);
	}

	/**
	 * Keeps the given throwable as the cause. Callers catching APIException also receive these
	 * warnings.
	 */
	public APIWarningException(Throwable cause) {
		super(cause);
	}

}
