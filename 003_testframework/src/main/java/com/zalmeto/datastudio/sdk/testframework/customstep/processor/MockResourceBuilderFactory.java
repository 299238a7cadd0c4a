package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

/**
 * Entry point of mocked resource DSL builder API.
 */
public class MockResourceBuilderFactory {

  /**
   * Create a new instance of {@link MockResourceBuilder}.
   *
   * @param resourceClass Resource class to be handled by the step resource
   * @param <T>           Type of object
   * @return MockResourceBuilder which can be used when mocking the step resource instance.
   */
  public <T> MockResourceBuilder<T> forClass(Class<T> resourceClass) {
    // Returns a new builder on each call, so resources built for different classes share no state.
    return new DefaultMockResourceBuilder<>(resourceClass);
  }
}
