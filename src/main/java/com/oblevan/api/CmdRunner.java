package com.oblevan.api;

import com.oblevan.api.response.APIException;
import com.oblevan.api.response.Response;

/** Command runner used to execute commands on the server. */
public interface CmdRunner {

	/** Execute CLI command for the given vendor. */
	public Response execute(String[] args, String vendorName) throws APIException;

	/** Execute CLI command. */
	public Response execute(String[] args) throws APIException;

	/** Execute CLI command. */
	public Response execute(Command command) throws APIException;

	/** Execute a command with interim responses support. */
	public Response executeWithInterim(String[] args, boolean enableCache) throws APIException;

	/** Execute a command with interim responses support. */
	public Response executeWithInterim(Command command, boolean enableCache) throws APIException;

	/** Interrupt the command executing on the server. */
	public void interrupt() throws APIException;

	/** Release the command runner. */
	public void release() throws APIException;

	/** Whether the runner is finished and there will be no more calls to the execute methods. */
	public boolean isFinished();

	/** Sets the client display locale for the command runner. */
	public void setClientLocale(String displayLocale);

}
