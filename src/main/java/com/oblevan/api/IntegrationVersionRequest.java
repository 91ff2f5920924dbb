package com.oblevan.api;

/** Something that requests a version of the API. */
public interface IntegrationVersionRequest {

	/** Get the API version requested. */
	public VersionNumber getAPIRequestVersion();

}
