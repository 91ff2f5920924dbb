package com.oblevan.api;

/** A version number of the API: major and minor. */
public class VersionNumber {

	private final int major;
	private final int minor;

	/** Creates a version number. */
	public VersionNumber(int major, int minor) {
		this.major = major;
		this.minor = minor;
	}

}
