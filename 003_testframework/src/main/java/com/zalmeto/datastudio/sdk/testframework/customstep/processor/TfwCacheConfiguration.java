/*
 * Value object describing a step cache by name, key and value classes, time-to-live and scope,
 * created by TfwCacheConfigurationBuilder. equals and hashCode cover all five parts, which lets
 * TfwCacheManager use a configuration as its map key, so two separately built configurations with
 * equal values reach the same cache. The nested TfwCacheTtl gives the time-to-live the same value
 * equality.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheConfiguration;
import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheScope;
import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheTtl;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("WeakerAccess")
class TfwCacheConfiguration<K, V> implements StepCacheConfiguration<K, V> {

  private final String cacheName;
  private final Class<K> keyType;
  private final Class<V> valueType;
  private final StepCacheTtl cacheTtl;
  private final StepCacheScope scope;

  TfwCacheConfiguration(String cacheName, Class<K> keyType,
                        Class<V> valueType, StepCacheTtl cacheTtl,
                        StepCacheScope scope) {
    this.cacheName = cacheName;
    this.keyType = keyType;
    this.valueType = valueType;
    this.cacheTtl = cacheTtl;
    this.scope = scope;
  }

  @Override
  public String getCacheName() {
    return cacheName;
  }

  @Override
  public Class<K> getKeyType() {
    return keyType;
  }

  @Override
  public Class<V> getValueType() {
    return valueType;
  }

  @Override
  public StepCacheTtl getTtlForUpdate() {
    return cacheTtl;
  }

  @Override
  public StepCacheScope getScope() {
    return scope;
  }

  /**
   * The exact runtime class must match, so a subclass instance is never equal; scope is compared
   * by reference while name, key type, value type and TTL use equals.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TfwCacheConfiguration<?, ?> that = (TfwCacheConfiguration<?, ?>) o;
    return getCacheName().equals(that.getCacheName())
      && getKeyType().equals(that.getKeyType())
      && getValueType().equals(that.getValueType())
      && cacheTtl.equals(that.cacheTtl)
      && getScope() == that.getScope();
  }

  /**
   * Hashes the same five values that equals compares, so equal configurations land in the same
   * bucket of the manager's map.
   */
  @Override
  public int hashCode() {
    return Objects.hash(getCacheName(), getKeyType(), getValueType(), cacheTtl, getScope());
  }

  static class TfwCacheTtl implements StepCacheTtl {

    private final long time;
    private final TimeUnit timeUnit;

    TfwCacheTtl(long time, TimeUnit timeUnit) {
      this.time = time;
      this.timeUnit = timeUnit;
    }

    @Override
    public long getTime() {
      return time;
    }

    @Override
    public TimeUnit getTimeUnit() {
      return timeUnit;
    }

    /**
     * Equal only when time and unit match as given; no unit conversion happens, so 60 SECONDS and
     * 1 MINUTES count as different TTLs.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      TfwCacheTtl cacheTtl = (TfwCacheTtl) o;
      return getTime() == cacheTtl.getTime()
        && getTimeUnit() == cacheTtl.getTimeUnit();
    }

    @Override
    public int hashCode() {
      return Objects.hash(getTime(), getTimeUnit());
    }
  }
}
