package com.oblevan.api.response;

import java.util.Iterator;

/** The result of a command run on the server: its output lines and its exit code. */
public interface Response {

	/**
	 * Get the command's output lines. For an interim response they are handed out as the server
	 * sends them; a cached response starts again at the first line on each call.
	 *
	 * @return the output lines.
	 */
	public Iterator<String> getLines();

	/** Get the command's exit code, reading first what is left of the response. */
	public int getExitCode() throws APIException;

}
