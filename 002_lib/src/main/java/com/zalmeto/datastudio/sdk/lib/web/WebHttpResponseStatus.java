/*
 * Pairs a raw HTTP status code with an HttpStatus value, either supplied by the caller or looked
 * up from the code, with CUSTOM for codes the enum lacks.
 */
package com.zalmeto.datastudio.sdk.lib.web;

/**
 * The http response status
 *
 */
public final class WebHttpResponseStatus {

	private final int statusCode;
	private final HttpStatus status;

	WebHttpResponseStatus(final int statusCode, final HttpStatus status) {
		this.statusCode = statusCode;
		this.status = status;
	}

	WebHttpResponseStatus(final int statusCode) {
		this.statusCode = statusCode;
		// Shared codes resolve to the later-declared constant, so 103 gives EARLY_HINTS and 451
		// gives UNAVAILABLE_FOR_LEGAL_REASONS.
		this.status = HttpStatus.getStatus(statusCode);
	}

	public int getStatusCode() {
		return statusCode;
	}

	public HttpStatus getStatus() {
		return status;
	}
}
