package com.oblevan.api.fedsso.ssotests;

/**
 * Checked exception for SSO test failures. The cause-taking constructors keep the original
 * throwable attached.
 */
public class SSOTestException extends Exception {

	/**
	 * Constructs a <code>SSOTestException</code> with <code>null</code>
	 * as its error detail message.
	 */
	public SSOTestException() {
		super();
	}

	/**
	 * Constructs a <code>SSOTestException</code> with the specified detail
	 * message.
	 *
	 * @param msg the detail string
	 */
	public SSOTestException(String msg) {
		super(msg);
	}

	public SSOTestException(Throwable e) {
		super(e);
	}

	public SSOTestException(String msg, Throwable e){
		super(msg, e);
	}

}
