package com.oblevan.api.fedsso;

import com.oblevan.api.Command;
import com.oblevan.api.response.APIException;
import com.oblevan.api.response.Response;

/**
 * Command Runner used to execute commands for a given session.
 */
public interface SSOCmdRunner {

	/**
	 * Get the session referenced by this command runner.
	 *
	 * @return session reference.
	 */
	public SSOSession getSession();

	/**
	 * Interrupt the command executing on the server.
	 *
	 * @param ssotoken The SSO token used for the request.
	 *
	 * @throws APIException
	 *             Any API errors encountered during execution.
	 *
	 */
	public void interrupt(String ssotoken) throws APIException;

	/**
	 * Execute CLI command for the given vendor.
	 *
	 * @param command
	 *            Command to execute.
	 * @param vendorName
	 *            The vendor name passed along with the command.
	 * @return Command results.
	 *
	 * @throws APIException
	 *             Any API errors encountered during execution.
	 */
	public Response execute(String[] command, String vendorName) throws APIException;

	/**
	 * Execute CLI command.
	 *
	 * @param command
	 *            Command to execute.
	 *
	 * @return Command results.
	 *
	 * @throws APIException
	 *             Any API errors encountered during execution.
	 */
	public Response execute(String[] command) throws APIException;

	/**
	 * Execute CLI command.
	 *
	 * @param command
	 *            The command to execute.
	 *
	 * @return Command results.
	 *
	 * @throws APIException
	 *             Any API errors encountered during execution.
	 */
	public Response execute(Command command) throws APIException;

	/**
	 * Execute a command with Interim responses support. See also the {@link Response Response} interface.
	 *
	 * @param args
	 *            Command to execute.
	 * @param enableCache
	 *            Whether the response is cached.
	 * @return The response of the command.
	 *
	 * @throws APIException
	 *             Any API errors encountered during execution.
	 */
	public Response executeWithInterim(String[] args, boolean enableCache) throws APIException;

	/**
	 * Execute with Interim support.
	 *
	 * @param command
	 *            The command to execute.
	 * @param enableCache
	 *            Whether the response is cached.
	 * @return The response of the command.
	 *
	 * @throws APIException
	 *             Any API errors encountered during execution.
	 */
	public Response executeWithInterim(Command command, boolean enableCache) throws APIException;

	/**
	 * Release the command runner.
	 *
	 * @param token The SSO token used for the request.
	 *
	 * @throws APIException
	 */
	public void release(String token) throws APIException;

	/**
	 * Whether the CmdRunner is finished and there will be no more calls to the execute methods.
	 *
	 * @return true means the CmdRunner has already been finished.
	 */
	public boolean isFinished();

	/**
	 * This method sets the client display locale for the command runner.
	 *
	 * @param displayLocale
	 *            locale string (IE "bn-IN").
	 */
	public void setClientLocale(String displayLocale);

}
