/*
 * Checks that build() throws with an exact message when no web http client factory is loaded,
 * after the version and timeout are set.
 */
package com.zalmeto.datastudio.sdk.lib.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class WebHttpClientTest {

    @Test
    void buildWithoutFactoryProviderFails() {
        WebHttpClientBuilder builder = WebHttpClient.builder().withHttpVersion(HttpVersion.HTTP1_1).withConnectionTimeout(2, TimeUnit.SECONDS);

        // Only build sits inside assertThrows.
        RuntimeException error = assertThrows(RuntimeException.class, builder::build);
        assertEquals("WebHttpClientFactory class not loaded.", error.getMessage());
    }
}
