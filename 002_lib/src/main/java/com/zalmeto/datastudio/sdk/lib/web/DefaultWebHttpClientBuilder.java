package com.zalmeto.datastudio.sdk.lib.web;

import java.net.Proxy;
import java.util.Iterator;
import java.util.ServiceLoader;
import java.util.concurrent.TimeUnit;

/**
 * (Default) implementation for the http client Builder
 *
 */
class DefaultWebHttpClientBuilder implements WebHttpClientBuilder {

    /**
     * Unset fields reach the factory as null or 0. What those mean is up to the factory
     * implementation.
     */
    private HttpVersion version;
    private Proxy proxy;
    private long connectionTimeOut;
    private long socketTimeout;

    /**
     * Allows setting of the http version
     * @param version the http version to use
     * @return an instantiated client builder
     */
    @Override
    public WebHttpClientBuilder withHttpVersion(HttpVersion version) {
        this.version = version;
        return this;
    }

    /**
     * Allows setting a proxy
     * @param proxy the http proxy to use
     * @return an instantiated client builder
     */
    @Override
    public WebHttpClientBuilder withProxy(Proxy proxy) {
        this.proxy = proxy;
        return this;
    }

    /**
     * Allows setting of the client connection time out
     * @param value         the time value
     * @param timeUnit      the time unit
     * @return an instantiated client builder
     */
    @Override
    public WebHttpClientBuilder withConnectionTimeout(long value, TimeUnit timeUnit) {
        // Converting to a coarser unit truncates and saturates at Long.MAX_VALUE on overflow. For
        // example, 2 SECONDS gives 2000 and 1500 MICROSECONDS gives 1.
        connectionTimeOut = TimeUnit.MILLISECONDS.convert(value, timeUnit);
        return this;
    }

    /**
     * Allows setting of the client socket read timeout
     * @param value         the time value
     * @param timeUnit      the time unit
     * @return an instantiated client builder
     */
    @Override
    public WebHttpClientBuilder withSocketTimeout(long value, TimeUnit timeUnit) {
        // Same conversion as the connection timeout. A later call replaces the earlier value.
        socketTimeout = TimeUnit.MILLISECONDS.convert(value, timeUnit);
        return this;
    }

    /**
     * Creates and instantiate the http client with parameters
     * defined in this builder.
     *
     * @return a new http client instantiated with the configuration specified in the builder.
     */
    @Override
    public WebHttpClient build() {
        // The factory is looked up on every build, not cached. Each build may therefore create a
        // new provider instance.
        ServiceLoader<WebHttpClientFactory> loader = ServiceLoader.load(WebHttpClientFactory.class);
        Iterator<WebHttpClientFactory> iterator = loader.iterator();
        if(!iterator.hasNext()){
            // With no WebHttpClientFactory provider on the class path, building fails here and no
            // client is created.
            throw new RuntimeException("WebHttpClientFactory class not loaded.");
        }
        WebHttpClientFactory webClientFactory  = iterator.next();
        return webClientFactory.newInstance(version, proxy, connectionTimeOut, socketTimeout);
    }
}
