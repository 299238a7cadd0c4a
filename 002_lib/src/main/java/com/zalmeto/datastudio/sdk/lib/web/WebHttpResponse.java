package com.zalmeto.datastudio.sdk.lib.web;

import java.util.List;

/**
 * The contract that defines the http response object
 *
 */
public interface WebHttpResponse {

	/**
	 * Gets the http response status
	 *
	 * @return the response status
	 */
	WebHttpResponseStatus getStatus();

	/**
	 * Gets the message for the http response
	 *
	 * @return a string message
	 */
	String getMessage();

	/**
	 * Gets the body for the http response
	 *
	 * @return the body of the response
	 */
	String getBody();

	/**
	 * Gets the headers
	 *
	 * @return return the list of http headers
	 */
	List<WebHttpHeader> getHeaders();

	/**
	 * Returns a new response Builder
	 *
	 * @return an instantiated web Response builder
	 */
	static WebHttpResponseConfigurationBuilder builder() {
		// Each call returns a fresh builder, so responses built from separate calls share no
		// header list.
		return new DefaultWebHttpResponseConfigurationBuilder();
	}
}
