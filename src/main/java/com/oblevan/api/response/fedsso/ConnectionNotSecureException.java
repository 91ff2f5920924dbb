package com.oblevan.api.response.fedsso;

import com.oblevan.api.response.APIConnectionException;

/**
 * This exception is thrown if the server connection is not secure.
 *
 */
public class ConnectionNotSecureException extends APIConnectionException {

	/**
	 * Constructs a <code>ConnectionNotSecureException</code> with <code>null</code> as its
	 * error detail message.
	 */
	public ConnectionNotSecureException() {
		super();
	}

	/**
	 * Constructs a <code>ConnectionNotSecureException</code> with the specified
	 * detail message.
	 *
	 * @param msg
	 *            the detail message.
	 */
	public ConnectionNotSecureException(String msg) {
		super(msg);
		// Stack trace display is turned off here and in the cause constructor. The no-argument
		// constructor keeps the inherited setting.
		super.setShowStackTrace(false);
	}

	public ConnectionNotSecureException(Throwable t) {
		super(t);
		super.setShowStackTrace(false);
	}

}
