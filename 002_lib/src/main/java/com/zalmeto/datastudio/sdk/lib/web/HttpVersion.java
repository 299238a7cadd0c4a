package com.zalmeto.datastudio.sdk.lib.web;

/**
 * The HTTP protocol version
 */
public enum HttpVersion {

    /**
     * Represents a HTTP/1.0 http version
     */
    HTTP1_0,

    /**
     * Represents a HTTP/1.1 http version
     */
    HTTP1_1,

    /**
     * Represents a HTTP/2 http version
     */
    HTTP2_0
}
