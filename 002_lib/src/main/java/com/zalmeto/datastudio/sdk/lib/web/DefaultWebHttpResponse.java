package com.zalmeto.datastudio.sdk.lib.web;

import java.util.List;

/**
 * (Default) implementation of a Http response
 */
final class DefaultWebHttpResponse implements WebHttpResponse {

	private final WebHttpResponseStatus status;
	private final String message;
	private final String body;
	private final List<WebHttpHeader> headers;

	/**
	 * Values are stored as given, with no copying or validation. Unset builder fields arrive here
	 * as null.
	 */
	DefaultWebHttpResponse(final WebHttpResponseStatus status, final String message, final String body, final List<WebHttpHeader> headers) {
		this.status = status;
		this.message = message;
		this.body = body;
		this.headers = headers;
	}

	/**
	 * Gets the http status response
	 *
	 * @return the response status
	 */
	@Override
	public WebHttpResponseStatus getStatus() {
		return this.status;
	}

	/**
	 * Gets the message for the http response
	 *
	 * @return a string message
	 */
	@Override
	public String getMessage() {
		return this.message;
	}

	/**
	 * Gets the body for the http response
	 *
	 * @return the body of the response
	 */
	@Override
	public String getBody() {
		return this.body;
	}

	/**
	 * Gets the headers
	 *
	 * @return return the list of http headers
	 */
	@Override
	public List<WebHttpHeader> getHeaders() {
		return this.headers;
	}
	
}
