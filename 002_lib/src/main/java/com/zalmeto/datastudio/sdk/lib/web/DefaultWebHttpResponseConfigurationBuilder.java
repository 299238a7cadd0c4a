package com.zalmeto.datastudio.sdk.lib.web;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * (Default) implementation of http response Builder
 */
final class DefaultWebHttpResponseConfigurationBuilder implements WebHttpResponseConfigurationBuilder, WebHttpResponseConfigurationBuilder.WebHttpResponseBuilder,
        WebHttpResponseConfigurationBuilder.WebHttpResponseBodyBuilder, WebHttpResponseConfigurationBuilder.WebHttpResponseHeaderBuilder  {
    private WebHttpResponseStatus status;
    private String message;
    private String body;
    private List<WebHttpHeader> headers;


    /**
     * Configures the webResponse with a response message
     *
     * @param message the response message
     * @return an instantiated WebHttpResponseConfigurationBuilder
     */
    @Override
    public DefaultWebHttpResponseConfigurationBuilder withMessage(String message) {
        // Returns the concrete builder, but in the staged chain this step is reachable only before
        // a status is set.
        this.message = message;
        return this;
    }

    /**
     * configures the webResponse with status
     *
     * @param status        a http status response value
     * @param statusCode    the http status code value
     * @return an instantiated WebHttpResponseBodyBuilder
     */
    @Override
    public WebHttpResponseBodyBuilder withStatus(HttpStatus status, int statusCode) {
        // The code and the enum are stored without a consistency check. For example, (NOT_FOUND,
        // 200) keeps both values as given.
        this.status = new WebHttpResponseStatus(statusCode, status);
        return this;
    }

    /**
     * configures the webResponse with status
     *
     * @param status    a http status response value
     * @return an instantiated WebHttpResponseBodyBuilder
     */
    @Override
    public WebHttpResponseBodyBuilder withStatus(HttpStatus status) {
        // The code is taken from the enum, so a null status throws NullPointerException.
        this.status = new WebHttpResponseStatus(status.getCode(), status);
        return this;
    }

    /**
     * configures the webResponse with status
     *
     * @param statusCode    the http status code value
     * @return an instantiated WebHttpResponseBodyBuilder
     */
    @Override
    public WebHttpResponseBodyBuilder withStatus(int statusCode) {
        // The enum is derived from the code. An unrecognised code, such as 299, becomes CUSTOM.
        this.status = new WebHttpResponseStatus(statusCode);
        return this;
    }

    /**
     * configures the webResponse with body
     *
     * @param body      the body response string
     * @return an instantiated WebHttpResponseHeaderBuilder
     */
    @Override
    public WebHttpResponseHeaderBuilder withBody(@Nullable String body) {
        this.body = body;
        return this;
    }

    /**
     * configures the webResponse with headers
     *
     * @param key       header key
     * @param value     header value
     * @return  an instantiated WebHttpResponseBuilder
     */
    @Override
    public WebHttpResponseBuilder withHeader(String key, String value) {
        // The list is created lazily, so each call appends in order and duplicate keys are kept.
        if (this.headers == null) {
            this.headers = new ArrayList<>();
        }

        this.headers.add(new WebHttpHeader(key, value));
        return this;
    }

    /**
     * configures the webResponse with headers
     *
     * @param headers      the list of headers
     * @return an instantiated WebHttpResponseBuilder
     */
    @Override
    public WebHttpResponseBuilder withHeader(List<WebHttpHeader> headers) {

        // This replaces any headers added before and keeps the caller's list by reference.
        this.headers = headers;
        return this;
    }

    /**
     * Creates and instantiate the http response with parameters
     * defined in this builder.
     * @return a configured http response
     */
    @Override
    public WebHttpResponse build() {
        // Headers are null when neither withHeader overload was called.
        return new DefaultWebHttpResponse(this.status, this.message, this.body, this.headers);
    }

}
