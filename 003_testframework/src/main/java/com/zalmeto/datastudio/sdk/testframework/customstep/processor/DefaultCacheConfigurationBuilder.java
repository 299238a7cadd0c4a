package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheConfiguration;
import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheConfigurationBuilder;
import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheScope;
import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheTtl;

import java.util.concurrent.TimeUnit;

/**
 * Implementation of the {@link StepCacheConfigurationBuilder} for testing purposes
 */
class DefaultCacheConfigurationBuilder implements StepCacheConfigurationBuilder,
        StepCacheConfigurationBuilder.TtlForUpdateBuilder,
        StepCacheConfigurationBuilder.ScopeBuilder,
        StepCacheConfigurationBuilder.Builder {

    /**
     * Fields stay null until their step is called; build passes them on unchecked.
     */
    private String cacheName;
    private StepCacheTtl cacheTtl;
    private StepCacheScope scope;

    /**
     * Method to obtain the cache name to create the StepCache
     * @param cacheName - the name, of the cache instance in the local resource
     * @return - the TtlForUpdateBuilder
     */
    @Override
    public TtlForUpdateBuilder withCacheName(String cacheName) {
        // Return types fix the order: cache name, then ttl, then scope, then build.
        this.cacheName = cacheName;
        return this;
    }

    /**
     * Method to obtain the time and unit to create the cacheTtl
     * @param time - the living span of data in the cache
     * @param timeUnit - the time unit for the time live of data in the cache
     * @return - the CacheTtl build up via time and time unit
     */
    @Override
    public ScopeBuilder withTtlForUpdate(long time, TimeUnit timeUnit) {
        // Wrapped in CacheTtl so the ttl takes part in configuration equality; two ttls of 30
        // SECONDS compare equal.
        this.cacheTtl = new DefaultCacheConfiguration.CacheTtl(time, timeUnit);
        return this;
    }

    /**
     * Method to create the StepCacheScope for the StepCache
     * @param scope - the visibility of the cache instance
     * @return - the Builder of the CacheConfiguration
     */
    @Override
    public Builder withScope(StepCacheScope scope) {
        this.scope = scope;
        return this;
    }

    /**
     * Method to create the CacheConfiguration for StepCache
     * @param keyType - the class of the cache keys
     * @param valueType - the class of the cache values
     * @param <K> the type of the key
     * @param <V> the type of the value
     * @return - the cacheConfiguration is returned to be used by the StepCache class
     */
    @Override
    public <K, V> StepCacheConfiguration<K, V> build(Class<K> keyType, Class<V> valueType) {
        // May be called again with other key and value types; each call returns a new
        // configuration sharing the same name, ttl and scope.
        return new DefaultCacheConfiguration<>(cacheName, keyType, valueType, cacheTtl, scope);
    }
}
