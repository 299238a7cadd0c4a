package com.zalmeto.datastudio.sdk.lib.web;

import java.net.Proxy;
import java.util.concurrent.CompletableFuture;

/**
 * Java Http Client interface
 */
public interface WebHttpClient {

    /**
     * Gets the HTTP protocol version
     *
     * @return the configured http version
     */
    HttpVersion getHttpVersion();

    /**
     * Gets the Proxy Server configuration
     *
     * @return the configured proxy
     */
    Proxy getProxy();

    /**
     * Gets the HTTP client connection timeout time
     *
     * @return an long representing the milliseconds
     */
    long getConnectionTimeOutMillis();

    /**
     * Gets the HTTP client socket read timeout time
     *
     * @return an long representing the milliseconds
     */
    long getSocketTimeoutMillis();

    /**
     * Sends an request asynchronously
     * @param request           the request to send
     * @return A completable stage
     */
    CompletableFuture<WebHttpResponse> sendAsync(WebHttpRequest request);

    /**
     * Returns a new Http Client Builder
     *
     * @return an instantiated web Client builder
     */
    static WebHttpClientBuilder builder() {
        // Each call returns a fresh builder. The client factory is resolved only when build is
        // called.
        return new DefaultWebHttpClientBuilder();
    }
}
