package com.zalmeto.datastudio.sdk.testframework.web;

import com.zalmeto.datastudio.sdk.lib.web.HttpVersion;
import com.zalmeto.datastudio.sdk.lib.web.WebHttpClient;
import com.zalmeto.datastudio.sdk.lib.web.WebHttpClientFactory;

import java.net.Proxy;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The web http client factory for build mock web http client and using during the processor runs.
 *
 *
 */
public class MockWebHttpClientFactory implements WebHttpClientFactory {

  /**
   * Static, so it is shared by every factory instance for the life of the JVM. A client registered
   * through mockWebHttpClient is later returned by newInstance for the same settings.
   */
  private static final Map<String, MockWebHttpClient> MOCK_WEB_HTTP_CLIENT_MAP = new HashMap<>();

  /**
   * Create a new web http client object.
   *
   * @param version HTTP Version
   * @param proxy proxy
   * @param connectionTimeOut connection timeout in milliseconds
   * @param socketTimeout socket timeout in milliseconds
   * @return WebHttpClient
   */
  @Override
  public WebHttpClient newInstance(HttpVersion version, Proxy proxy,
      long connectionTimeOut, long socketTimeout) {
    // Version and proxy must not be null, because the key is built from their toString. Pass
    // Proxy.NO_PROXY for no proxy.
    String key = generateKey(version, proxy, connectionTimeOut, socketTimeout);
    WebHttpClient webHttpClient = MOCK_WEB_HTTP_CLIENT_MAP.get(key);
    // Settings with no registered client get a new empty mock. That mock is registered too, and
    // its sendAsync returns null.
    if (webHttpClient == null) {
      // Create a web client if can't find for testing the SDK things
      return mockWebHttpClient(version, proxy, Duration.ofMillis(connectionTimeOut),
          Duration.ofMillis(socketTimeout));
    }
    return webHttpClient;
  }

  /**
   * Create a new Mock web http client object with needed values.
   *
   * @param version HTTP Version
   * @param proxy proxy
   * @param connectionTimeOut connection timeout in {@link Duration}
   * @param socketTimeout socket timeout in {@link Duration}
   * @return MockWebHttpClient
   */
  public static MockWebHttpClient mockWebHttpClient(HttpVersion version, Proxy proxy,
      Duration connectionTimeOut, Duration socketTimeout) {
    MockWebHttpClient webHttpClient = new MockWebHttpClient(version, proxy,
        connectionTimeOut.toMillis(), socketTimeout.toMillis());

    String key = generateKey(version, proxy, connectionTimeOut.toMillis(),
        socketTimeout.toMillis());
    // Replaces any client already stored under this key. Responses mocked on the old client are no
    // longer reached through newInstance.
    MOCK_WEB_HTTP_CLIENT_MAP.put(key, webHttpClient);
    return webHttpClient;
  }

  private static String generateKey(HttpVersion version, Proxy proxy,
      long connectionTimeOut, long socketTimeout) {
    // The timeouts are kept apart by a separator. For example, timeouts 5000 and 10000 end the key
    // with "5000/10000".
    return version.toString()
        + proxy.toString()
        + connectionTimeOut + "/" + socketTimeout;
  }
}
