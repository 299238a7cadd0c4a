/*
 * Builds a TfwCacheConfiguration in the order name, time-to-live, scope, then build with key and
 * value classes; each step stores its input on this instance and returns it as the next step.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheConfiguration;
import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheConfigurationBuilder;
import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheScope;
import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheTtl;

import java.util.concurrent.TimeUnit;

class TfwCacheConfigurationBuilder implements StepCacheConfigurationBuilder,
                                              StepCacheConfigurationBuilder.TtlForUpdateBuilder,
                                              StepCacheConfigurationBuilder.ScopeBuilder,
                                              StepCacheConfigurationBuilder.Builder {

  private String cacheName;
  private StepCacheTtl cacheTtl;
  private StepCacheScope scope;

  @Override

  public TtlForUpdateBuilder withCacheName(String cacheName) {
    this.cacheName = cacheName;
    return this;
  }

  @Override
  public ScopeBuilder withTtlForUpdate(long time, TimeUnit timeUnit) {
    // Wrapping time and unit in a TfwCacheTtl lets configurations compare TTLs by value; neither
    // is checked here.
    this.cacheTtl = new TfwCacheConfiguration.TfwCacheTtl(time, timeUnit);
    return this;
  }

  @Override
  public Builder withScope(StepCacheScope scope) {
    this.scope = scope;
    return this;
  }

  /**
   * Key and value types arrive only here, so one builder can produce configurations for several
   * type pairs sharing name, TTL and scope.
   */
  @Override
  public <K, V> StepCacheConfiguration<K, V> build(Class<K> keyType, Class<V> valueType) {
    return new TfwCacheConfiguration<>(cacheName, keyType, valueType, cacheTtl, scope);
  }
}
