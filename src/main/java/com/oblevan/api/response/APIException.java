package com.oblevan.api.response;

import java.io.PrintStream;
import java.io.PrintWriter;

/** Checked exception for errors met by the API. */
public class APIException extends Exception {

	/** Whether printing this exception writes its stack trace, or its <code>toString()</code> line alone. */
	private boolean showStackTrace = true;

	/** Constructs a <code>APIException</code> with <code>null</code> as its error detail message. */
	public APIException() {
		super();
	}

	/** Constructs a <code>APIException</code> with the specified detail message. */
	public APIException(String msg) {
		super(msg);
	}

	/** Constructs a <code>APIException</code> with the given throwable as its cause. */
	public APIException(Throwable cause) {
		super(cause);
	}

	/** Sets whether printing this exception writes its stack trace. */
	public void setShowStackTrace(boolean show) {
		this.showStackTrace = show;
	}

	@Override
	public void printStackTrace(PrintStream s) {
		if (showStackTrace) {
			super.printStackTrace(s);
		} else {
			s.println(this);
		}
	}

	@Override
	public void printStackTrace(PrintWriter s) {
		if (showStackTrace) {
			super.printStackTrace(s);
		} else {
			s.println(this);
		}
	}

}
