package com.zalmeto.datastudio.sdk.lib.web;

import java.util.HashMap;
import java.util.Map;

/**
 * The standard http codes and their corresponding reasons
 *
 */
public enum HttpStatus {

    /*
     * The request has been accepted for processing, but the processing has not been completed
     */
    ACCEPTED(202),

    /*
     * The members of a DAV binding have already been enumerated in a preceding part of the (multistatus) response, and are not being included again
     */
    ALREADY_REPORTED(208),

    BAD_GATEWAY(502),

    /*
     * The request cannot be fulfilled due to bad syntax
     */
    BAD_REQUEST(400),

    /*
     * The server is exceeding its bandwidth limit
     */
    BANDWIDTH_LIMIT_EXCEEDED(509),

    /*
     * Shares its code with EARLY_HINTS
     */
    CHECKPOINT(103),

    /*
     * HTTP Status code used when the client terminates the connection
     */
    CLIENT_CLOSE_REQUEST(499),

    CONFLICT(409),

    CONNECTION_TIMEOUT(522),

    CREATED(201),

    /*
     * This interim response indicates that the request headers have been received and that the client can proceed with sending the body of the request
     */
    CONTINUE(100),

    /**
     * CUSTOM is returned for unknown codes. Its own code 0 is also in the lookup, so getStatus(0)
     * returns CUSTOM.
     */
    CUSTOM(0),

    /**
     * Shares 103 with CHECKPOINT. Because this constant is declared later, it wins in the lookup,
     * so getStatus(103) returns EARLY_HINTS.
     */
    EARLY_HINTS(103),

    EXPECTATION_FAILED(417),

    FAILED_DEPENDENCY(424),

    FORBIDDEN(403),

    FOUND(302),

    GATEWAY_TIMEOUT(504),

    GONE(410),

    HTTP_REQUEST_SENT_TO_HTTPS_PORT(497),

    HTTP_VERSION_NOT_SUPPORTED(505),

    IM_USED(226),

    INSUFFICIENT_STORAGE(507),

    INVALID_SSL_CERTIFICATE(526),

    INTERNAL_SERVER_ERROR(500),

    LENGTH_REQUIRED(411),

    LOCKED(423),

    LOGIN_TIMEOUT(440),

    LOOP_DETECTED(508),

    METHOD_NOT_ALLOWED(405),

    MISREDIRECTED_REQUEST(421),

    MULTI_STATUS(207),

    MULTIPLE_CHOICES(300),

    NETWORK_AUTHENTICATION_REQUIRED(511),

    NO_CONTENT(204),

    NO_RESPONSE(444),

    NON_AUTHORITATIVE_INFORMATION(203),

    NOT_ACCEPTED(406),

    NOT_EXTENDED(510),

    NOT_FOUND(404),

    NOT_IMPLEMENTED(501),

    NOT_MODIFIED(304),

    OK(200),

    ORIGIN_DNS_ERROR(530),

    ORIGIN_IS_UNREACHABLE(523),

    PARTIAL_CONTENT(206),

    PAYLOAD_TOO_LARGE(413),

    PAYMENT_REQUIRED(402),

    PERMANENT_REDIRECT(308),

    PRECONDITION_FAILED(412),

    /*
     * The origin server requires the request to be conditional.
     * Intended to prevent "the 'lost update' problem, where a client GETs a resource's state, modifies it, and PUTs it back to the server, when meanwhile a third party has modified the state on the server, leading to a conflict"
     */
    PRECONDITION_REQUIRED(428),

    /*
     * It tells the client that a lot of time can be spent on processing the request (used mainly with WebDAV)
     */
    PROCESSING(102),

    PROXY_AUTHENTICATION_REQUIRED(407),

    RAILGUN_ERROR(527),

    RANGE_NOT_SATISFIABLE(416),

    /**
     * Shares 451 with UNAVAILABLE_FOR_LEGAL_REASONS. That constant is declared later, so
     * getStatus(451) never returns REDIRECT.
     */
    REDIRECT(451),

    REQUEST_HEADER_FIELD_TOO_LARGE(431),

    REQUEST_HEADER_TOO_LARGE(494),

    REQUEST_TIMEOUT(408),

    RESET_CONTENT(205),

    /*
     * Microsoft extension used when a request should be retried after all of the required information present
     */
    RETRY_WITH(449),

    SEE_OTHER(303),

    SERVICE_UNAVAILABLE(503),

    SSL_CERTIFICATION_ERROR(495),

    SSL_HANDSHAKE_FAILED(525),

    /*
     * No longer used
     */
    SWITCH_PROXY(306),

    SWITCHING_PROTOCOLS(101),

    TEMPORARY_REDIRECT(307),

    TOO_EARLY(425),

    TOO_MANY_REQUESTS(429),

    UNAUTHORIZED(401),

    /*
     * The requested resource cannot be provided for legal reasons
     */
    UNAVAILABLE_FOR_LEGAL_REASONS(451),

    UNKNOWN_ERROR(520),

    UNPROCESSABLE_ENTITY(422),

    /*
     * If a request contain a media type not supported by the server
     */
    UNSUPPORTED_MEDIA_TYPE(415),

    UPGRADE_REQUIRED(426),

    USE_PROXY(305),

    URI_TOO_LONG(414),

    VARIANT_ALSO_NEGOTIATES(506),

    WEB_SERVER_IS_DOWN(521);

    /**
     * Filled once in the static block below and only read afterwards. Reordering constants with
     * duplicate codes changes which one getStatus returns.
     */
    private static final Map<Integer,HttpStatus> lookup = new HashMap<>();

    static {
        // values() follows declaration order, and put overwrites, so for a shared code the last
        // declared constant is kept.
        for(HttpStatus status : HttpStatus.values()){
            lookup.put(status.getCode(), status);
        }
    }

    private final int code;

    HttpStatus(int code) {
        this.code = code;
    }

    public int getCode() { return this.code; }

    /**
     * Lookup function based on the integer of a http status
     *
     * @param statusCode the integer http status
     * @return the http status enum, or CUSTOM if the code is unknown
     */
    public static HttpStatus getStatus(final int statusCode) {
        // Any code absent from the table, including negative ones, falls back to CUSTOM instead of
        // null.
        final HttpStatus status = lookup.get(statusCode);
        return status == null ? CUSTOM : status;
    }
}
