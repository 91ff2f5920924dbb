package com.oblevan.api;

import com.oblevan.api.util.MKSLogger;
import com.oblevan.connect.IntegrationPointImpl;

/** The way in: creates integration points and holds the API logger. */
public class IntegrationPointFactory {

	private static final MKSLogger LOGGER = new MKSLogger(System.err);

	/** Get the API logger, shared by the whole API and writing to standard error. */
	public static MKSLogger getLogger() {
		return LOGGER;
	}

	/** Create an integration point for a server. */
	public static IntegrationPoint createIntegrationPoint(String host, int port, boolean secure) {
		return new IntegrationPointImpl(host, port, secure);
	}

}
