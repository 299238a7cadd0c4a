package com.zalmeto.datastudio.sdk.lib.web;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * (Default) implementation for the Http Request builder
 */
final class DefaultWebHttpRequestConfigurationBuilder implements WebHttpRequestConfigurationBuilder,
        WebHttpRequestConfigurationBuilder.WebHttpRequestBodyBuilder,
        WebHttpRequestConfigurationBuilder.WebHttpRequestBuilder {
    /**
     * One instance implements all three stage interfaces, so every step returns this. The
     * interfaces force a body step after post, put, delete and patch, and skip it for get.
     */
    private String url;
    private String requestBody;
    private Map<String, String> queries;
    private List<WebHttpHeader> headers;
    private HttpMethod httpMethod;

    /**
     * Configure for the get webRequest
     *
     * @param url     the url
     * @return the request builder
     */
    @Override
    public WebHttpRequestBuilder get(String url) {
        // A GET skips the body stage, so the body stays null unless one was set earlier on this
        // same builder.
        this.url = url;
        this.httpMethod = HttpMethod.GET;
        return this;
    }

    /**
     * Configure for the post webRequest
     *
     * @param url     the url
     * @return the request body builder
     */
    @Override
    public WebHttpRequestBodyBuilder post(String url) {
        // Calling another verb later on the same builder overwrites both the url and the method.
        this.url = url;
        this.httpMethod = HttpMethod.POST;
        return this;
    }

    /**
     * Configure for the put webRequest
     *
     * @param url     the url
     * @return the request body builder
     */
    @Override
    public WebHttpRequestBodyBuilder put(String url) {
        this.url = url;
        this.httpMethod = HttpMethod.PUT;
        return this;
    }

    /**
     * Configure for the delete webRequest
     *
     * @param url     the url
     * @return the request body builder
     */
    @Override
    public WebHttpRequestBodyBuilder delete(String url) {
        this.url = url;
        this.httpMethod = HttpMethod.DELETE;
        return this;
    }

    /**
     * Configure for the patch webRequest
     *
     * @param url     the url
     * @return the request body builder
     */
    @Override
    public WebHttpRequestBodyBuilder patch(String url) {
        this.url = url;
        this.httpMethod = HttpMethod.PATCH;
        return this;
    }

    /**
     * Configure for a web Request body
     *
     * @param requestBody     the request body String
     * @return the request builder.
     */
    @Override
    public WebHttpRequestBuilder withBody(@Nullable String requestBody) {
        // A null body is allowed and is carried unchanged into the request.
        this.requestBody = requestBody;
        return this;
    }

    /**
     * Configure for a map of  query strings
     *
     * @param queries     the map of key/value query strings
     * @return the request builder.
     */
    @Override
    public WebHttpRequestBuilder withQueryString(Map<String, String> queries) {
        // This replaces the whole map. A later addQueryString puts entries into the caller's map,
        // and entries added before this call are dropped.
        this.queries = queries;
        return this;
    }

    /**
     * Configure adding to a map of query strings
     *
     * @param key    the key
     * @param value  the value
     * @return the request builder.
     */
    @Override
    public WebHttpRequestBuilder addQueryString(String key, String value) {
        this.addNewQueryString(key, value);
        return this;
    }

    /**
     * Configure with collection of headers
     *
     * @param headers     the list of headers
     * @return the request builder.
     */
    @Override
    public WebHttpRequestBuilder withHeader(List<WebHttpHeader> headers) {
        // This replaces the whole list. A later addHeader appends to the caller's list, and
        // headers added before this call are dropped.
        this.headers = headers;
        return this;
    }

    /**
     * Configure adding a single header to the current list of headers
     *
     * @param key    the header key
     * @param value  the header value
     * @return the request builder.
     */
    @Override
    public WebHttpRequestBuilder addHeader(HttpHeader key, String value) {
        // A null HttpHeader throws NullPointerException before anything is added.
        this.addNewHeader(key.getHeaderKey(), value);
        return this;
    }

    /**
     * Configure adding a single header to the current list of headers
     *
     * @param key    the header key
     * @param value  the header value
     * @return the request builder
     */
    @Override
    public WebHttpRequestBuilder addHeader(String key, String value) {
        this.addNewHeader(key, value);
        return this;
    }


    /**
     * Creates and instantiates the request with the configuration
     * defined in this builder.
     *
     * @return a new http request instantiated with the configuration specified in the builder.
     */
    @Override
    public WebHttpRequest build() {
        // The builder's own list and map are handed over without copying. Reusing the builder
        // after build therefore also changes requests already built.
        return new DefaultWebHttpRequest(this.url, this.headers, this.requestBody, this.queries, this.httpMethod);
    }

    /**
     * The list is created lazily, so headers stay null when none are added. Duplicate keys are
     * kept, in insertion order.
     */
    private void addNewHeader(String key, String value) {
        if (this.headers == null) {
            this.headers = new ArrayList<>();
        }
        this.headers.add(new WebHttpHeader(key, value));
    }

    /**
     * Backed by a HashMap: a repeated key replaces the earlier value, and iteration order is not
     * kept.
     */
    private void addNewQueryString(String key, String value) {
        if (this.queries == null) {
            this.queries = new HashMap<>();
        }
        this.queries.put(key, value);
    }

}
