package com.zalmeto.datastudio.sdk.lib.web;

import java.util.List;

import javax.annotation.Nullable;

/**
 * The contract that defines the http response object builder
 *
 */
public interface WebHttpResponseConfigurationBuilder {

    /**
     * Configures the webResponse with a response message
     *
     * @param message the response message
     * @return an instantiated WebHttpResponseConfigurationBuilder
     */
    WebHttpResponseConfigurationBuilder withMessage(String message);

    /**
     * configures the webResponse with status
     *
     * @param statusCode    the http status code value
     * @return an instantiated WebHttpResponseBodyBuilder
     */
    WebHttpResponseBodyBuilder withStatus(int statusCode);

    /**
     * configures the webResponse with status
     *
     * @param status    a http status response value
     * @return an instantiated WebHttpResponseBodyBuilder
     */
    WebHttpResponseBodyBuilder withStatus(HttpStatus status);

    /**
     * configures the webResponse with status
     *
     * @param status        a http status response value
     * @param statusCode    the http status code value
     * @return an instantiated WebHttpResponseBodyBuilder
     */
    WebHttpResponseBodyBuilder withStatus(HttpStatus status, int statusCode);

    /**
     * configures the webResponse with body
     */
    interface WebHttpResponseBodyBuilder {
        /**
         * configures the webResponse with body
         *
         * @param body      the body response string
         * @return an instantiated WebHttpResponseHeaderBuilder
         */
        WebHttpResponseHeaderBuilder withBody(@Nullable String body);
    }

    /**
     * configures the webResponse with headers
     */
    interface WebHttpResponseHeaderBuilder {
        /**
         * configures the webResponse with headers
         *
         * @param key       header key
         * @param value     header value
         * @return  an instantiated WebHttpResponseBuilder
         */
        WebHttpResponseBuilder withHeader(String key, String value);

        /**
         * configures the webResponse with headers
         *
         * @param headers      the list of headers
         * @return an instantiated WebHttpResponseBuilder
         */
        WebHttpResponseBuilder withHeader(List<WebHttpHeader> headers);
    }

    /**
     * builds the configured webResponse
     */
    interface WebHttpResponseBuilder {
        /**
         * Creates and instantiates the http response with parameters defined in this builder.
         * @return a configured http response
         */
        WebHttpResponse build();
    }

}
