package com.zalmeto.datastudio.sdk.lib.web;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

/**
 * Java Http Client builder
 *
 */
public interface WebHttpClientBuilder {

    /**
     * Allows setting of the http version
     * @param httpVersion   the http version to use
     * @return the builder instance
     */
    WebHttpClientBuilder withHttpVersion(HttpVersion httpVersion);

    /**
     * Allows setting a proxy
     * @param proxy the http proxy to use
     * @return the builder instance
     */
    WebHttpClientBuilder withProxy(Proxy proxy);

    /**
     * Allows setting of the client connection time out
     * @param value         the time value
     * @param timeUnit      the time unit
     * @return the builder instance
     */
    WebHttpClientBuilder withConnectionTimeout(long value, TimeUnit timeUnit);

    /**
     * Allows setting of the client socket read timeout
     * @param value         the time value
     * @param timeUnit      the time unit
     * @return the builder instance
     */
    WebHttpClientBuilder withSocketTimeout(long value, TimeUnit timeUnit);

    /**
     * Creates and instantiate the http client with parameters
     * defined in this builder.
     * @return a new http client instantiated with the configuration specified in the builder.
     */
    WebHttpClient build();
}
