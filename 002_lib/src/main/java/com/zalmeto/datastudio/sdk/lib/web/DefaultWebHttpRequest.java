package com.zalmeto.datastudio.sdk.lib.web;

import java.util.List;
import java.util.Map;

/**
 * (Default) implementation of a Http request
 */
final class DefaultWebHttpRequest implements WebHttpRequest {

	private final String url;
	private final List<WebHttpHeader> headers;
	private final String requestBody;
	private final Map<String, String> queries;
	private final HttpMethod httpMethod;

	/**
	 * References are stored exactly as passed, with no copying. Changes made afterwards to the
	 * headers list or query map are visible through this request. Any field the builder never set
	 * is null.
	 */
	DefaultWebHttpRequest(final String url, final List<WebHttpHeader> headers, final String body, final Map<String, String> queries, final HttpMethod httpMethod) {
		this.url = url;
		this.headers = headers;
		this.requestBody = body;
		this.queries = queries;
		this.httpMethod = httpMethod;
	}

	/**
	 * Gets the Url for the http request
	 *
	 * @return a string url
	 */
	@Override
	public String getUrl() {
		return this.url;
	}

	/**
	 * Gets the list of headers
	 *
	 * @return a list of Http headers
	 */
	@Override
	public List<WebHttpHeader> getHeader() {
		return this.headers;
	}

	/**
	 * Gets the body for the http request
	 *
	 * @return the body of the request
	 */
	@Override
	public String getBody() {
		return this.requestBody;
	}

	/**
	 * Gets the map of query string for the http request
	 *
	 * @return return the collection query string
	 */
	@Override
	public Map<String, String> getQueryString() {
		return this.queries;
	}

	/**
	 * Gets the http method for this request
	 *
	 * @return the http method
	 */
	@Override
	public HttpMethod getMethod() {
		return this.httpMethod;
	}

}
