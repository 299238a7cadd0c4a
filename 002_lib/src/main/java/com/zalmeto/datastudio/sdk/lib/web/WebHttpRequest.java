package com.zalmeto.datastudio.sdk.lib.web;

import java.util.List;
import java.util.Map;

/**
 *  Defines the contract for a Http webRequest
 */
public interface WebHttpRequest {

	/**
	 * Gets the Url for the http webRequest
	 *
	 * @return a string url
	 */
	String getUrl();

	/**
	 * Gets the list of headers
	 *
	 * @return a list of Http headers
	 */
	List<WebHttpHeader> getHeader();

	/**
	 * Gets the body for the http webRequest
	 *
	 * @return the body of the webRequest
	 */
	String getBody();

	/**
	 * Gets the map of query string for the http webRequest
	 *
	 * @return return the collection query string
	 */
	Map<String, String> getQueryString();

	/**
	 * Gets the http method for this webRequest
	 *
	 * @return the http method
	 */
	HttpMethod getMethod();

	/**
	 * Returns a new Http webRequest Builder
	 *
	 * @return an instantiated web Request builder
	 */
	static WebHttpRequestConfigurationBuilder builder() {
		// Each call returns a fresh builder. Its list and map are unsynchronised, so one builder
		// should not be shared across threads.
		return new DefaultWebHttpRequestConfigurationBuilder();
	}
}
