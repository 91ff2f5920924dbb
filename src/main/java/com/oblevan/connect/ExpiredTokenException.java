package com.oblevan.connect;

/**
 * This exception is thrown if the token has expired.
 */

public class ExpiredTokenException extends BlimpException {

	private static final long serialVersionUID = 7530095317079542078L;

	/**
	 * Constructs a <code>ExpiredTokenException</code> with
	 * the specified detail message.
	 *
	 * @param msg
	 *            the detail message.
	 */
	public ExpiredTokenException(String msg) {
		super(msg);
	}

	/**
	 * Constructs a <code>ExpiredTokenException</code> with a default
	 * error detail message.
	 */
	public ExpiredTokenException() {
		this( "The token has expired");
	}

}
