package com.zalmeto.datastudio.sdk.api.step.processor.cache;

/**
 * Configuration identifying a step cache.
 *
 * @param <K> the key type
 * @param <V> the value type
 */
public interface StepCacheConfiguration<K, V> {

    /**
     * Gets the cache name
     *
     * @return the cache name
     */
    String getCacheName();

    /**
     * Gets the class of the cache keys
     *
     * @return the key class
     */
    Class<K> getKeyType();

    /**
     * Gets the class of the cache values
     *
     * @return the value class
     */
    Class<V> getValueType();

    /**
     * Gets how long a value stays in the cache after it is put
     *
     * @return the time to live
     */
    StepCacheTtl getTtlForUpdate();

    /**
     * Gets the visibility of the cache
     *
     * @return the cache scope
     */
    StepCacheScope getScope();
}
