/*
 * Names an expired-token case of ApplicationConnectionError, passing the message unchanged.
 */
package com.oblevan.api.response.impl;

public class ExpiredTokenError extends ApplicationConnectionError {

	public ExpiredTokenError(String message) {
		super(message);
	}

}
