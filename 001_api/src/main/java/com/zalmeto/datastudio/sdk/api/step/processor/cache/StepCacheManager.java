package com.zalmeto.datastudio.sdk.api.step.processor.cache;

/**
 * Creates, looks up and destroys step caches.
 */
public interface StepCacheManager {

    /**
     * Gets the cache matching a configuration
     *
     * @param cacheConfiguration the cache configuration
     * @param <K>                the key type
     * @param <V>                the value type
     *
     * @return the cache, or null when none was created for the configuration
     */
    <K, V> StepCache<K, V> getCache(StepCacheConfiguration<K, V> cacheConfiguration);

    /**
     * Creates a cache for a configuration
     *
     * @param cacheConfiguration the cache configuration
     * @param <K>                the key type
     * @param <V>                the value type
     *
     * @return the new cache
     */
    <K, V> StepCache<K, V> createCache(StepCacheConfiguration<K, V> cacheConfiguration);

    /**
     * Destroys the cache matching a configuration
     *
     * @param cacheConfiguration the cache configuration
     */
    void destroyCache(StepCacheConfiguration<?, ?> cacheConfiguration);

    /**
     * Closes the cache manager
     */
    void close();

    /**
     * Tells whether the cache manager is closed
     *
     * @return true when the cache manager is closed
     */
    boolean isClosed();
}
