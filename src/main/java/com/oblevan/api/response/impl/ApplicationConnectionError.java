package com.oblevan.api.response.impl;

/** Unchecked error for a connection that broke while a response was read. */
public class ApplicationConnectionError extends RuntimeException {

	public ApplicationConnectionError(String message) {
		super(message);
	}

}
