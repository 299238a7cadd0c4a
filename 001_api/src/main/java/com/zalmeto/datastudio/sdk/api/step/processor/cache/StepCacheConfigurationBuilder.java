package com.zalmeto.datastudio.sdk.api.step.processor.cache;

import java.util.concurrent.TimeUnit;

/**
 * Step cache configuration builder
 */
public interface StepCacheConfigurationBuilder {

    /**
     * Sets the cache name
     *
     * @param cacheName the cache name
     *
     * @return the time to live builder
     */
    TtlForUpdateBuilder withCacheName(String cacheName);

    /**
     * Time to live builder stage
     */
    interface TtlForUpdateBuilder {

        /**
         * Sets how long a value stays in the cache after it is put
         *
         * @param time     the amount of time
         * @param timeUnit the unit of the time
         *
         * @return the scope builder
         */
        ScopeBuilder withTtlForUpdate(long time, TimeUnit timeUnit);
    }

    /**
     * Scope builder stage
     */
    interface ScopeBuilder {

        /**
         * Sets the visibility of the cache
         *
         * @param scope the cache scope
         *
         * @return the final builder
         */
        Builder withScope(StepCacheScope scope);
    }

    /**
     * Final builder stage
     */
    interface Builder {

        /**
         * Builds the cache configuration
         *
         * @param keyType   the class of the cache keys
         * @param valueType the class of the cache values
         * @param <K>       the key type
         * @param <V>       the value type
         *
         * @return the cache configuration
         */
        <K, V> StepCacheConfiguration<K, V> build(Class<K> keyType, Class<V> valueType);
    }
}
