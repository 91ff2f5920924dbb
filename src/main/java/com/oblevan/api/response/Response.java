package com.oblevan.api.response;

import java.util.Iterator;

/** The result of a command run on the server: its output lines and its exit code. */
public interface Response {

	/**
	 * Get the command's output lines. An interim response hands each line out once the next has come,
	 * since the last line is the exit code; a cached response starts again at the first line each call.
	 */
	public Iterator<String> getLines();

	/** Get the command's exit code, reading first what is left of the response. */
	public int getExitCode() throws APIException;

}
