package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.StepResource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Aggregate mocks for easier testing.
 */
public class MockResourcesBuilder {

  /**
   * Created lazily by the first mockResource call; null means no resource has been added yet.
   */
  private Map<String, StepResource<?>> resources = null;

  /**
   * Specify the mock resources.
   *
   * @param mockResourceBuilderFunction to build a mock resource
   * @param <T>                         resource type
   * @return this builder
   */
  public <T> MockResourcesBuilder mockResource(
      Function<MockResourceBuilderFactory, StepResource<T>> mockResourceBuilderFunction) {

    StepResource<T> resource = mockResourceBuilderFunction.apply(new MockResourceBuilderFactory());
    if (resources == null) {
      resources = new HashMap<>();
    }
    // Keyed by resource id, so a later resource with the same id replaces the earlier one.
    resources.put(resource.getId(), resource);
    return this;
  }

  /**
   * Build the collection of mocked resources, keyed by resource id.
   *
   * @return a collection of resources
   */
  public Map<String, StepResource<?>> build() {
    if (resources == null) {
      // With no mocks added, this returns an empty immutable map rather than null.
      return Collections.emptyMap();
    }
    return resources;
  }
}
