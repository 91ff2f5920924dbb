package com.oblevan.api;

import java.util.ArrayList;
import java.util.List;

/** A CLI command: an application, a command name, options and a selection. */
public class Command {

	private final List<String> words = new ArrayList<String>();
	private final List<String> selection = new ArrayList<String>();

	/** Creates a command. */
	public Command(String app, String commandName) {
		words.add(app);
		words.add(commandName);
	}

	/** Adds an option, sent as <code>--name=value</code>. */
	public void addOption(String name, String value) {
		words.add("--" + name + "=" + value);
	}

	/** Adds an item to the command's selection, sent after the options. */
	public void addSelection(String item) {
		selection.add(item);
	}

	/** Get the command words: application, command name, options, then selection. */
	public String[] getArgs() {
		List<String> args = new ArrayList<String>(words);
		args.addAll(selection);
		return args.toArray(new String[args.size()]);
	}

}
