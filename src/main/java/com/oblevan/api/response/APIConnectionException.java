package com.oblevan.api.response;

/** An APIException raised when the connection to the server fails. */
public class APIConnectionException extends APIException {

	/**
	 * Constructs a <code>APIConnectionException</code> with <code>null</code> as its
	 * error detail message.
	 */
	public APIConnectionException() {
		super();
	}

	/** Constructs a <code>APIConnectionException</code> with the specified detail message. */
	public APIConnectionException(String msg) {
		super(msg);
	}

	/** Constructs a <code>APIConnectionException</code> with the given throwable as its cause. */
	public APIConnectionException(Throwable cause) {
		super(cause);
	}

}
