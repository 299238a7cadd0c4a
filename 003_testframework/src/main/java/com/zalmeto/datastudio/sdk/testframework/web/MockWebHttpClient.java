package com.zalmeto.datastudio.sdk.testframework.web;

import com.zalmeto.datastudio.sdk.lib.web.HttpVersion;
import com.zalmeto.datastudio.sdk.lib.web.WebHttpClient;
import com.zalmeto.datastudio.sdk.lib.web.WebHttpRequest;
import com.zalmeto.datastudio.sdk.lib.web.WebHttpResponse;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

/**
 * The web http client for mocking web http request and responses.
 *
 *
 */
public class MockWebHttpClient implements WebHttpClient {

  private final HttpVersion version;
  private final Proxy proxy;
  private final long connectionTimeOut;
  private final long socketTimeout;

  /**
   * Parallel lists: the predicate at index i selects the response at index i.
   */
  private final List<WebHttpResponse> mockResponseList = new ArrayList<>();
  private final List<Predicate<WebHttpRequest>> requestPredicateList = new ArrayList<>();

  /**
   * Instantiates a new Mock web http client.
   *
   * @param version HttpVersion
   * @param proxy Proxy
   * @param connectionTimeOut connection time out in milliseconds
   * @param socketTimeout socket in milliseconds
   */
  public MockWebHttpClient(HttpVersion version, Proxy proxy, long connectionTimeOut,
      long socketTimeout) {
    this.version = version;
    this.proxy = proxy;
    this.connectionTimeOut = connectionTimeOut;
    this.socketTimeout = socketTimeout;
  }

  @Override
  public HttpVersion getHttpVersion() {
    return version;
  }

  @Override
  public Proxy getProxy() {
    return proxy;
  }

  @Override
  public long getConnectionTimeOutMillis() {
    return connectionTimeOut;
  }

  @Override
  public long getSocketTimeoutMillis() {
    return socketTimeout;
  }

  @Override
  public CompletableFuture<WebHttpResponse> sendAsync(WebHttpRequest request) {
    int count = requestPredicateList.size();
    // Predicates are checked in registration order, and the first match wins. A later mock for the
    // same request is never reached.
    for (int i = 0; i < count; i += 1) {
      Predicate<WebHttpRequest> requestPredicate = requestPredicateList.get(i);
      // Find matched mock response
      if (requestPredicate.test(request)) {
        return CompletableFuture.completedFuture(mockResponseList.get(i));
      }
    }
    // If not found, return null
    return CompletableFuture.completedFuture(null);
  }

  /**
   * Mock a Web Http Response.
   *
   * @param requestPredicate The pre condition for matching request header/line/method
   * @param response                A reference mock response object for return
   */
  public void mockResponse(Predicate<WebHttpRequest> requestPredicate, WebHttpResponse response) {
    // Both lists are appended together so their indices stay aligned.
    this.mockResponseList.add(response);
    this.requestPredicateList.add(requestPredicate);
  }
}
