package com.zalmeto.datastudio.sdk.lib.web;

/**
 * Defines the list of http methods
 */
public enum HttpMethod {
	
	/**
	 * Represents the DELETE http method request
	 */
	DELETE,
	
	/**
	 * Represents the GET http method request
	 */
	GET,
	
	/**
	 *  Represents the POST http method request
	 */
	POST,

	/**
	 * Represents the PUT http method request
	 */
	PUT,
	
	/**
	 * Represents a patch http method request
	 */
	PATCH;
}
