package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorBuilder;
import com.zalmeto.datastudio.sdk.api.step.processor.StepResource;

import java.util.Map;

/**
 * Entry point for DSL-style builder of {@link StepProcessorBuilder}.
 */
public final class StepProcessorBuilderFactory {

  private StepProcessorBuilderFactory() {
  }

  /**
   * Create a new instance of {@link StepProcessorBuilder} using the resource mocks.
   *
   * @param mockResources mocked step resources keyed by resource id
   * @return StepProcessorBuilder
   */
  public static StepProcessorBuilder newStepProcessorBuilder(Map<String, StepResource<?>> mockResources) {
    // The map is passed to the builder as given. MockResourcesBuilder.build() produces it, and
    // returns an empty map when no mocks were added.
    return new TfwStepProcessorBuilder(mockResources);
  }
}
