package com.zalmeto.datastudio.sdk.lib.web;

/**
 * Common http request headers
 */
public enum HttpHeader {

	ACCEPT("Accept"),

	ACCEPT_ENCODING("Accept-Encoding"),

	ACCEPT_LANGUAGE("Accept-Language"),

	AUTHORIZATION("Authorization"),

	CACHE_CONTROL("Cache-Control"),

	CONTENT_LENGTH("Content-Length"),

	CONTENT_TYPE("Content-Type"),

	COOKIE("Cookie"),

	USER_AGENT("User-Agent");

	private final String headerKey;

	HttpHeader(final String headerKey) {
		this.headerKey = headerKey;
	}

	/**
	 * Gets the header name as sent in a request
	 *
	 * @return the header name
	 */
	public String getHeaderKey() {
		return headerKey;
	}
}
