package com.zalmeto.datastudio.sdk.lib.web;

/**
 * A http header, a name and its value
 */
public final class WebHttpHeader {

	private final String key;
	private final String value;

	/**
	 * Creates a header with the given name and value
	 *
	 * @param key   the header name
	 * @param value the header value
	 */
	public WebHttpHeader(final String key, final String value) {
		this.key = key;
		this.value = value;
	}

	/**
	 * Gets the header name
	 *
	 * @return the header name
	 */
	public String getKey() {
		return key;
	}

	/**
	 * Gets the header value
	 *
	 * @return the header value
	 */
	public String getValue() {
		return value;
	}
}
