package com.oblevan.api.response.impl;

import com.oblevan.api.response.APIConnectionException;
import com.oblevan.api.response.APIException;
import com.oblevan.api.response.Response;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * A response read from the server's answer: the command's output lines, then its exit code as the
 * last line.
 */
public class ResponseImpl implements Response {

	private final BufferedReader reader;
	/** The lines read so far, or null when lines are handed out once and not kept. */
	private final List<String> cache;
	/** The last line read: an output line only once another line follows it. */
	private String pending;
	private Integer exitCode;

	/** Creates a response that reads the server's answer as it is asked for. */
	public ResponseImpl(InputStream answer, boolean enableCache) {
		this.reader = new BufferedReader(new InputStreamReader(answer, StandardCharsets.UTF_8));
		this.cache = enableCache ? new ArrayList<String>() : null;
	}

	/** Reads the next output line, or answers null once the exit code is read. */
	private synchronized String readLine() throws IOException {
		if (exitCode != null) {
			return null;
		}
		if (pending == null) {
			pending = reader.readLine();
		}
		String after = reader.readLine();
		if (after == null) {
			exitCode = Integer.valueOf(pending.trim());
			reader.close();
			return null;
		}
		String line = pending;
		pending = after;
		if (cache != null) {
			cache.add(line);
		}
		return line;
	}

	@Override
	public Iterator<String> getLines() {
		return new Iterator<String>() {
			private int index;
			private String next;

			@Override
			public boolean hasNext() {
				if (next == null) {
					try {
						next = cache != null && index < cache.size() ? cache.get(index) : readLine();
					} catch (IOException e) {
						throw new ApplicationConnectionError(e.getMessage());
					}
				}
				return next != null;
			}

			@Override
			public String next() {
				if (!hasNext()) {
					throw new NoSuchElementException();
				}
				String line = next;
				next = null;
				index++;
				return line;
			}
		};
	}

	@Override
	public int getExitCode() throws APIException {
		try {
			while (readLine() != null) {
				// each line read is kept only by a cached response
			}
		} catch (IOException e) {
			throw new APIConnectionException(e);
		}
		return exitCode;
	}

}
