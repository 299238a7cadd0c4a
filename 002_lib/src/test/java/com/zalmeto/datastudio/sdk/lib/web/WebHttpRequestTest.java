/*
 * Checks the request builder for each http method. A get request keeps its url, query strings and
 * headers and has no body, while post, put, delete and patch go through a body stage first. The
 * headers helper flattens headers to key=value strings so they can be compared as an ordered list.
 */
package com.zalmeto.datastudio.sdk.lib.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class WebHttpRequestTest {

    /**
     * Joins each header as key=value in the order getHeader returns them, so the list assertions
     * also check header order.
     */
    private static List<String> headers(WebHttpRequest request) {
        return request.getHeader().stream().map(h -> h.getKey() + "=" + h.getValue()).collect(Collectors.toList());
    }

    @Test
    void getWithQueryStringsAndHeaders() {
        WebHttpRequest request = WebHttpRequest.builder()
            .get("http://localhost/items")
            .addQueryString("page", "2")
            .addQueryString("size", "10")
            .addHeader(HttpHeader.ACCEPT, "application/json")
            .addHeader("X-Trace", "abc")
            .build();

        assertEquals(HttpMethod.GET, request.getMethod());
        assertEquals("http://localhost/items", request.getUrl());
        assertNull(request.getBody());
        // Enum and plain string headers end up in one list, in the order they were added; the enum
        // contributes its header key.
        assertEquals(List.of("Accept=application/json", "X-Trace=abc"), headers(request));
        assertEquals(Map.of("page", "2", "size", "10"), request.getQueryString());
    }

    @Test
    void bodyStageForEveryMethodWithABody() {
        Map<HttpMethod, WebHttpRequestConfigurationBuilder.WebHttpRequestBodyBuilder> stages = Map.of(
            HttpMethod.POST, WebHttpRequest.builder().post("http://localhost/a"),
            HttpMethod.PUT, WebHttpRequest.builder().put("http://localhost/a"),
            HttpMethod.DELETE, WebHttpRequest.builder().delete("http://localhost/a"),
            HttpMethod.PATCH, WebHttpRequest.builder().patch("http://localhost/a"));

        stages.forEach((method, stage) -> {
            WebHttpRequest request = stage.withBody("{\"a\":1}")
                .addHeader(HttpHeader.CONTENT_TYPE, "application/json")
                .build();
            assertEquals(method, request.getMethod());
            assertEquals("http://localhost/a", request.getUrl());
            assertEquals("{\"a\":1}", request.getBody());
            assertEquals(List.of("Content-Type=application/json"), headers(request));
            // With no addQueryString call, the query string map is null rather than empty.
            assertNull(request.getQueryString());
        });
    }
}
