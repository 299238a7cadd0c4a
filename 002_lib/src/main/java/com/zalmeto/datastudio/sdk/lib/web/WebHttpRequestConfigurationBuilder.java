package com.zalmeto.datastudio.sdk.lib.web;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Defines the builder contract for an http webRequest
 */
public interface WebHttpRequestConfigurationBuilder {

    /**
     * Configure for the get webRequest
     *
     * @param url     the url
     * @return the request builder
     */
    WebHttpRequestBuilder get(String url);

    /**
     * Configure for the post webRequest
     *
     * @param url     the url
     * @return the request body builder
     */
    WebHttpRequestBodyBuilder post(String url);

    /**
     * Configure for the put webRequest
     *
     * @param url     the url
     * @return the request body builder
     */
    WebHttpRequestBodyBuilder put(String url);

    /**
     * Configure for the delete webRequest
     *
     * @param url     the url
     * @return the request body builder
     */
    WebHttpRequestBodyBuilder delete(String url);

    /**
     * Configure for the patch webRequest
     *
     * @param url     the url
     * @return the request body builder
     */
    WebHttpRequestBodyBuilder patch(String url);

    /**
     *
     * Http body builder interface
     */
    interface WebHttpRequestBodyBuilder {
        /**
         * Configure for a web Request body
         *
         * @param requestBody     the request body String
         * @return the request builder.
         */
        WebHttpRequestBuilder withBody(@Nullable String requestBody);
    }

    /**
     * Http Request builder interface
     */
    interface WebHttpRequestBuilder {
        /**
         * Configure for a map of  query strings
         *
         * @param queries     the map of key/value query strings
         * @return the request builder.
         */
        WebHttpRequestBuilder withQueryString(Map<String, String> queries);

        /**
         * Configure adding to a map of query strings
         *
         * @param key    the key
         * @param value  the value
         * @return the request builder.
         */
        WebHttpRequestBuilder addQueryString(String key, String value);

        /**
         * Configure with collection of headers
         *
         * @param headers     the list of headers
         * @return the request builder.
         */
        WebHttpRequestBuilder withHeader(List<WebHttpHeader> headers);

        /**
         * Configure adding a single header to the current list of headers
         *
         * @param key    the header key
         * @param value  the header value
         * @return the request builder.
         */
        WebHttpRequestBuilder addHeader(HttpHeader key, String value);

        /**
         * Configure adding a single header to the current list of headers
         *
         * @param key    the header key
         * @param value  the header value
         * @return the request builder
         */
        WebHttpRequestBuilder addHeader(String key, String value);

        /**
         * Creates and instantiates the request with the configuration
         * defined in this builder.
         *
         * @return a new http request instantiated with the configuration specified in the builder.
         */
        WebHttpRequest build();
    }
}
