package com.oblevan.api.fedsso;

import com.oblevan.api.IntegrationVersionRequest;
import com.oblevan.api.response.APIException;

import java.io.IOException;
import java.util.Iterator;

/**
 * A container for command runners.
 */
public interface SSOCmdRunnerCreator extends IntegrationVersionRequest {

	/**
	 * Create a command runner that can be used to execute API commands
	 * and return vendor responses from the server.
	 *
	 * @param token The SSO token used by the command runner.
	 *
	 * @return A reference to the newly created command runner.
	 *
	 * @throws APIException
	 */
	SSOCmdRunner createCmdRunner(String token) throws APIException;

	/**
	 * Get the command runners created from this context.
	 *
	 *@return The command Runners that were created from this context.
	 */
	Iterator<SSOCmdRunner> getCmdRunners();

	/**
	 * Release all command runners.
	 *
	 * @param ssotoken The SSO token used for the request.
	 *
	 * @throws IOException
	 * @throws APIException
	 */
	void release(String ssotoken) throws IOException, APIException;

}
