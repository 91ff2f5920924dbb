/*
 * Names an invalid-token case of ApplicationConnectionError, passing the message unchanged.
 */
package com.oblevan.api.response.impl;

public class InvalidTokenError extends  ApplicationConnectionError {

	public InvalidTokenError(String message) {
		super(message);
	}

}
