/*
 * Keeps step caches in a concurrent map keyed by configuration, relying on its value equality.
 * createCache always makes a new empty TfwStepCache with the configuration's TTL, replacing any
 * cache under an equal configuration; getCache returns null if none was created; destroyCache only
 * removes the mapping.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCache;
import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheConfiguration;
import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheManager;

import java.util.concurrent.ConcurrentHashMap;

class TfwCacheManager implements StepCacheManager {

  private final ConcurrentHashMap<StepCacheConfiguration<?, ?>, StepCache<?, ?>> caches = new ConcurrentHashMap<>();

  private boolean isClosed;

  @Override
  @SuppressWarnings("unchecked")
  public <K, V> StepCache<K, V> getCache(StepCacheConfiguration<K, V> cacheConfiguration) {
    return (StepCache<K, V>) caches.get(cacheConfiguration);
  }

  @Override
  public <K, V> StepCache<K, V> createCache(StepCacheConfiguration<K, V> cacheConfiguration) {
    StepCache<K, V> newCache = new TfwStepCache<>(new ConcurrentHashMap<>(), cacheConfiguration.getTtlForUpdate());
    caches.put(cacheConfiguration, newCache);
    return newCache;
  }

  @Override
  public void destroyCache(StepCacheConfiguration cacheConfiguration) {
    caches.remove(cacheConfiguration);
  }

  /**
   * Only sets the flag read by isClosed; stored caches stay in the map.
   */
  @Override
  public void close() {
    isClosed = true;
  }

  @Override
  public boolean isClosed() {
    return this.isClosed;
  }
}
