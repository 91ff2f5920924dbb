package com.oblevan.api.response.fedsso;

import com.oblevan.api.response.APIConnectionException;

/**
 * This exception is returned on an execution incomplete failure caused by an invalid token.
 */
public class InvalidTokenExecutionIncompleteException extends APIConnectionException {

	/**
	 * Constructs a <code>InvalidTokenExecutionIncompleteException</code> with <code>null</code> as its
	 * error detail message.
	 */
	public InvalidTokenExecutionIncompleteException() {
		super();
	}

	/**
	 * Constructs a <code>InvalidTokenExecutionIncompleteException</code> with the specified
	 * detail message.
	 *
	 * @param msg
	 *            the detail message.
	 */
	public InvalidTokenExecutionIncompleteException(String msg) {
		super(msg);
	}

	public InvalidTokenExecutionIncompleteException(Throwable t) {
		super(t);
		// Only the cause-wrapping constructor turns off stack trace display. The message-only and
		// no-argument constructors keep the inherited setting.
		super.setShowStackTrace(false);
	}


}
