package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheConfigurationBuilder;
import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheManager;

/**
 * Factory for {@link StepCacheManager}.
 */
@SuppressWarnings("unused")
public final class StepCacheFactory {

  private StepCacheFactory() {
    // Throws even when the constructor is reached by reflection, so the class is never
    // instantiated.
    throw new IllegalStateException();
  }

  /**
   * Creates a new instance of the cache manager.
   *
   * @return a new instance of the cache manager
   */
  public static StepCacheManager newCacheManager() {
    // Each call returns a separate manager that starts with its own empty cache map.
    return new TfwCacheManager();
  }

  /**
   * Creates a new instance of the cache configuration builder.
   *
   * @return a new instance of the cache configuration builder
   */
  public static StepCacheConfigurationBuilder newCacheConfigurationBuilder() {
    return new TfwCacheConfigurationBuilder();
  }
}
