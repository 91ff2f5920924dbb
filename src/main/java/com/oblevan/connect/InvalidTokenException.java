package com.oblevan.connect;

/**
 * This exception is thrown if the token is invalid.
 */

public class InvalidTokenException extends BlimpException {

	/**
	 * Constructs a <code>InvalidTokenException</code> with
	 * the specified detail message.
	 *
	 * @param msg
	 *            the detail message.
	 */
	public InvalidTokenException(String msg) {
		super(msg);
	}

	/**
	 * Constructs a <code>InvalidTokenException</code> with a default
	 * error detail message.
	 */
	public InvalidTokenException() {
		// Used when no detail is given.
		this( "The token is invalid");
	}

}
