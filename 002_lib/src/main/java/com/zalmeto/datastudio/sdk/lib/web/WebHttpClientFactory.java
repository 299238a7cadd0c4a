package com.zalmeto.datastudio.sdk.lib.web;

import java.net.Proxy;

/**
 * Interface to return an instance of a web Client
 */
public interface WebHttpClientFactory {

    /**
     * Returns a new instance of a web http Client
     * @param version                              the http version to use
     * @param proxy                                the proxy configuration
     * @param connectionTimeOutMillis              the milliseconds connection timeout
     * @param socketTimeoutMillis                  the milliseconds socket time out
     * @return                                     a configured web http client instance
     */
    WebHttpClient newInstance(HttpVersion version, Proxy proxy, long connectionTimeOutMillis, long socketTimeoutMillis);
}
