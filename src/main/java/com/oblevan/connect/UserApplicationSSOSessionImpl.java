/*
 * Adapts a UserApplicationSessionImpl to SSOSession, switching that session to SSO mode with
 * auto-reconnect off. Each runner it creates is wrapped in an SSOCmdRunnerImpl that carries the
 * caller's token. The wrappers are tracked in a concurrent map. Runners drop themselves from it
 * when they finish releasing, and a session release clears it.
 */
package com.oblevan.connect;

import com.oblevan.api.CmdRunner;
import com.oblevan.api.IntegrationPoint;
import com.oblevan.api.VersionNumber;
import com.oblevan.api.fedsso.SSOCmdRunner;
import com.oblevan.api.fedsso.SSOSession;
import com.oblevan.api.response.APIException;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.client.HttpClient;

final class UserApplicationSSOSessionImpl implements SSOSession {

	final UserApplicationSessionImpl delegate;
	/**
	 * Used as a concurrent set: each runner is stored as both key and value.
	 */
	private ConcurrentHashMap<SSOCmdRunner,SSOCmdRunner> cmdRunners = new ConcurrentHashMap<SSOCmdRunner,SSOCmdRunner>();

	UserApplicationSSOSessionImpl(IntegrationPoint ip, HttpClient httpClient, VersionNumber apiRequestVersion) {
		this.delegate = new UserApplicationSessionImpl(ip, httpClient , null, apiRequestVersion, null, null, false);
		delegate.setSSO(true);
		delegate.setAutoReconnect(false);
	}


	@Override
	public SSOCmdRunner createCmdRunner(String token) throws APIException {
		CmdRunner cmdRunnerdelegate = delegate.createCmdRunner();
		SSOCmdRunner cmdRunner = new SSOCmdRunnerImpl(this, cmdRunnerdelegate,token);
		cmdRunners.put(cmdRunner, cmdRunner);
		return cmdRunner;
	}

	@Override
	public Iterator<SSOCmdRunner> getCmdRunners() {
		// Read-only view over the live key set, so iteration is weakly consistent and never throws
		// ConcurrentModificationException.
		return Collections.unmodifiableMap(cmdRunners).keySet().iterator();
	}


	@Override
	public IntegrationPoint getIntegrationPoint() {
		return delegate.getIntegrationPoint();
	}


	@Override
	public VersionNumber getAPIRequestVersion() {
		return delegate.getAPIRequestVersion();
	}


	@Override
	public void release(String ssotoken) throws IOException, APIException {
		try {
			// On success the map is cleared and the session is removed from its integration point;
			// the cast requires that point to be an IntegrationPointImpl.
			delegate.release(false, true, ssotoken);
			cmdRunners.clear();
			((IntegrationPointImpl)this.getIntegrationPoint()).removeSSOSession(this);
		}
		catch (APIException aex) {
			// only forget the runners once the underlying session has none left
			if (!delegate.getCmdRunners().hasNext()) {
				cmdRunners.clear();
			}
			// The exception is rethrown, and the session stays registered with its integration
			// point.
			throw aex;
		}
		catch (IOException ioex) {
			// Same rule as for APIException.
			if (!delegate.getCmdRunners().hasNext()) {
				cmdRunners.clear();
			}
			throw ioex;
		}
	}

	/**
	 * Called by SSOCmdRunnerImpl.release; removing an unknown runner changes nothing.
	 */
	public void removeSSOCmdRunner(SSOCmdRunner c) {
		cmdRunners.remove(c);
	}

}
