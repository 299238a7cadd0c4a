package com.zalmeto.datastudio.sdk.lib.web;

import java.util.List;

/**
 * Fluent builder for an outgoing web request. Each withHeader overload returns a builder so calls
 * can chain before build(). Headers can be named by the HttpHeader enum or by a plain string.
 */
public interface WebHttpRequestBuilder {
    /**
     * Adds headers to the outgoing web request.
     *
     * @param webHttpHeaders web headers
     * @return web http request builder
     */
    WebHttpRequestBuilder withHeader(List<WebHttpHeader> webHttpHeaders);

    /**
     * Adds header to the outgoing web request.
     *
     * @param headerName  header name enum
     * @param headerValue header value
     * @return web http request builder
     */
    WebHttpRequestBuilder withHeader(HttpHeader headerName, String headerValue);

    /**
     * Adds header to the outgoing web request.
     *
     * @param headerName  header name
     * @param headerValue header value
     * @return web http request builder
     */
    WebHttpRequestBuilder withHeader(String headerName, String headerValue);

    /**
     * Builds web http request object.
     *
     * @return web http request
     */
    WebHttpRequest build();
}
