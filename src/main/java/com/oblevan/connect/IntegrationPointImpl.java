package com.oblevan.connect;

import com.oblevan.api.IntegrationPoint;
import com.oblevan.api.VersionNumber;
import com.oblevan.api.fedsso.SSOSession;
import com.oblevan.api.util.HttpClientLogAdapter;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClients;

/** An integration point reached over HTTP: one HttpClient serves all its sessions. */
public class IntegrationPointImpl implements IntegrationPoint {

	/**
	 * Connections that the runners of an integration point may hold at once, so that one runner's
	 * interrupt gets through while other runners' answers stream.
	 */
	private static final int MAX_CONNECTIONS = 50;

	/** The server's address, to which the request's path is added. */
	final String url;
	private final HttpClient httpClient;
	private final List<SSOSession> ssoSessions = new CopyOnWriteArrayList<SSOSession>();

	/** Creates an integration point for a server. */
	public IntegrationPointImpl(String host, int port, boolean secure) {
		this.url = (secure ? "https://" : "http://") + host + ":" + port + "/";
		// HttpClient's own log lines go to the API logger.
		System.setProperty("org.apache.commons.logging.Log", HttpClientLogAdapter.class.getName());
		this.httpClient = HttpClients.custom().setMaxConnPerRoute(MAX_CONNECTIONS).setMaxConnTotal(MAX_CONNECTIONS).build();
	}

	@Override
	public SSOSession createSSOSession(VersionNumber apiRequestVersion) {
		SSOSession session = new UserApplicationSSOSessionImpl(this, httpClient, apiRequestVersion);
		ssoSessions.add(session);
		return session;
	}

	@Override
	public Iterator<SSOSession> getSSOSessions() {
		return ssoSessions.iterator();
	}

	void removeSSOSession(SSOSession session) {
		ssoSessions.remove(session);
	}

}
