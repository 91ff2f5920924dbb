package com.oblevan.connect;

import java.io.IOException;

/** The protocol's exception for a request that the server refused. */
public class BlimpException extends IOException {

	/** Constructs a <code>BlimpException</code> with the specified detail message. */
	public BlimpException(String msg) {
		super(msg);
	}

}
