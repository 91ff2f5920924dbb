package com.oblevan.connect;

import com.oblevan.api.CmdRunner;
import com.oblevan.api.IntegrationPoint;
import com.oblevan.api.VersionNumber;
import com.oblevan.api.response.APIException;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.client.HttpClient;

/** A session on an integration point: it creates command runners and holds them until they are released. */
public class UserApplicationSessionImpl {

	private final IntegrationPoint ip;
	final HttpClient httpClient;
	private final VersionNumber apiRequestVersion;
	/** In SSO mode the runners send their token with every request. */
	volatile boolean sso;
	private volatile boolean autoReconnect;
	/** The runners not yet released; a runner takes itself off when it is released. */
	final List<CmdRunner> cmdRunners = new CopyOnWriteArrayList<CmdRunner>();

	/**
	 * Creates a session. The user, password, impersonated user and shared flag belong to sessions
	 * other than SSO.
	 */
	public UserApplicationSessionImpl(IntegrationPoint ip, HttpClient httpClient, String user,
			VersionNumber apiRequestVersion, String password, String impersonatedUser, boolean shared) {
		this.ip = ip;
		this.httpClient = httpClient;
		this.apiRequestVersion = apiRequestVersion;
	}

	/** Sets whether the runners send their token with every request. */
	public void setSSO(boolean sso) {
		this.sso = sso;
	}

	/** Sets whether the session reconnects by itself. */
	public void setAutoReconnect(boolean autoReconnect) {
		this.autoReconnect = autoReconnect;
	}

	/** Create a command runner in this session. */
	public CmdRunner createCmdRunner() {
		CmdRunner cmdRunner = new HttpCmdRunnerImpl(this);
		cmdRunners.add(cmdRunner);
		return cmdRunner;
	}

	/** Get the runners that this session still holds. */
	public Iterator<CmdRunner> getCmdRunners() {
		return cmdRunners.iterator();
	}

	/** Get the integration point on which this session was created. */
	public IntegrationPoint getIntegrationPoint() {
		return ip;
	}

	/** Get the API version requested. */
	public VersionNumber getAPIRequestVersion() {
		return apiRequestVersion;
	}

	/**
	 * Release each runner still held, under the token; one whose release fails stays held and the failure
	 * is thrown. Only an unforced release of the runners, (false, true), is supported.
	 */
	public void release(boolean force, boolean releaseCmdRunners, String token) throws IOException, APIException {
		for (CmdRunner cmdRunner : cmdRunners) {
			((HttpCmdRunnerImpl) cmdRunner).setToken(token);
			cmdRunner.release();
		}
	}

}
