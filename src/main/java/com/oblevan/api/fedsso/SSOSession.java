package com.oblevan.api.fedsso;

import com.oblevan.api.IntegrationPoint;

/**
 * Used by the client code to get a handle to a command runner.  This command
 * runner can be used to execute commands on the server.  All SSOSession
 * objects are associated with an IntegrationPoint.
 *
 */
public interface SSOSession extends SSOCmdRunnerCreator {

	/**
	 * Get the integration point from which this session was created.
	 *
	 * @return The integration point that created this session.
	 */
	public IntegrationPoint getIntegrationPoint();

}
