/*
 * Checks the response builder: how a status code maps to an HttpStatus value and back, and that
 * the message, body and a single header come back as set.
 */
package com.zalmeto.datastudio.sdk.lib.web;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class WebHttpResponseTest {

    @Test
    void statusByKnownCodeUnknownCodeAndEnum() {
        // 404 is a known code, so the status resolves to NOT_FOUND.
        WebHttpResponseStatus known = WebHttpResponse.builder().withStatus(404).withBody(null).withHeader(List.of()).build().getStatus();
        assertEquals(404, known.getStatusCode());
        assertEquals(HttpStatus.NOT_FOUND, known.getStatus());

        // 299 matches no known status, so the code is kept and the status falls back to CUSTOM.
        WebHttpResponseStatus unknown = WebHttpResponse.builder().withStatus(299).withBody(null).withHeader(List.of()).build().getStatus();
        assertEquals(299, unknown.getStatusCode());
        assertEquals(HttpStatus.CUSTOM, unknown.getStatus());

        // Passing the enum gives the reverse mapping, CREATED to 201.
        WebHttpResponseStatus byEnum = WebHttpResponse.builder().withStatus(HttpStatus.CREATED).withBody(null).withHeader(List.of()).build().getStatus();
        assertEquals(201, byEnum.getStatusCode());
        assertEquals(HttpStatus.CREATED, byEnum.getStatus());
    }

    @Test
    void messageBodyAndHeaders() {
        WebHttpResponse response = WebHttpResponse.builder()
            .withMessage("done")
            .withStatus(HttpStatus.OK)
            .withBody("payload")
            .withHeader("Content-Type", "text/plain")
            .build();

        assertEquals("done", response.getMessage());
        assertEquals("payload", response.getBody());
        // The overload taking one name and value yields exactly one header entry.
        assertEquals(1, response.getHeaders().size());
        assertEquals("Content-Type", response.getHeaders().get(0).getKey());
        assertEquals("text/plain", response.getHeaders().get(0).getValue());
    }
}
