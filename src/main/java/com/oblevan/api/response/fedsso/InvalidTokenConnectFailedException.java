package com.oblevan.api.response.fedsso;

import com.oblevan.api.response.APIConnectionException;

/**
 * This exception is returned on a connect failure caused by an invalid token.
 */
public class InvalidTokenConnectFailedException extends APIConnectionException {

	/**
	 * Constructs a <code>InvalidTokenConnectFailedException</code> with <code>null</code> as its
	 * error detail message.
	 */
	public InvalidTokenConnectFailedException() {
		super();
	}

	/**
	 * Constructs a <code>InvalidTokenConnectFailedException</code> with the specified
	 * detail message.
	 *
	 * @param msg
	 *            the detail message.
	 */
	public InvalidTokenConnectFailedException(String msg) {
		super(msg);
		// Only this constructor turns off stack trace display. The no-argument constructor leaves
		// the inherited setting unchanged.
		super.setShowStackTrace(false);
	}


}
