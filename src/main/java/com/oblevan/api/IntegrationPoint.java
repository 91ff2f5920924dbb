package com.oblevan.api;

import com.oblevan.api.fedsso.SSOSession;

import java.util.Iterator;

/** A server on which sessions are opened. */
public interface IntegrationPoint {

	/** Create an SSO session on this integration point. */
	public SSOSession createSSOSession(VersionNumber apiRequestVersion);

	/** Get the SSO sessions created on this integration point and not yet released. */
	public Iterator<SSOSession> getSSOSessions();

}
