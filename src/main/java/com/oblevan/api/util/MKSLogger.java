package com.oblevan.api.util;

import java.io.PrintStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The API logger: writes the messages of each configured category up to its level. A lower level
 * is more important.
 */
public class MKSLogger {

	private final PrintStream out;
	private final Map<String, Integer> levels = new ConcurrentHashMap<String, Integer>();

	/** Creates a logger with no category configured. */
	public MKSLogger(PrintStream out) {
		this.out = out;
	}

	/** Writes the messages of a category up to the given level. */
	public void configure(String category, int level) {
		levels.put(category, level);
	}

	/** Whether a message of this category and level would be written. */
	public boolean messageCheck(String category, int level) {
		Integer configured = levels.get(category);
		return configured != null && level <= configured;
	}

	/** Writes a message on one line naming its category and level. */
	public void message(String category, int level, String text) {
		if (messageCheck(category, level)) {
			out.println(category + "(" + level + "): " + text);
		}
	}

	/** Writes a throwable as printStackTrace does. */
	public void exception(String category, int level, Throwable t) {
		if (messageCheck(category, level)) {
			t.printStackTrace(out);
		}
	}

}
