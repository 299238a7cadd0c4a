package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCache;
import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheConfiguration;
import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheManager;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Implementation of the {@link StepCacheManager} for testing purposes. Caches are kept in memory, keyed by their
 * {@link StepCacheConfiguration}.
 */
class DefaultCacheManager implements StepCacheManager {
    /**
     * Keys rely on configuration equals and hashCode, so an equal configuration built separately
     * maps to the same cache. ConcurrentHashMap rejects null keys, so a null configuration throws
     * NullPointerException.
     */
    private final ConcurrentHashMap<StepCacheConfiguration<?, ?>, StepCache<?, ?>> caches;
    private boolean isClosed;

    /**
     * Constructor for the {@link DefaultCacheManager}.
     */
    DefaultCacheManager() {
        this.caches = new ConcurrentHashMap<>();
    }

    /**
     * Method to obtain the {@link StepCache} based on the {@link StepCacheConfiguration}.
     *
     * @param configuration - contains the property values such as the cache name, the visibility scope, and the ttl of data
     *                      in the cache
     * @param <K>           the type of the key
     * @param <V>           the type of the value
     * @return - returns the StepCache to be used by the SDK
     */
    @SuppressWarnings("unchecked")
    @Override
    public <K, V> StepCache<K, V> getCache(StepCacheConfiguration<K, V> configuration) {
        // Returns null when no cache was created for an equal configuration, or after it was
        // destroyed.
        return (StepCache<K, V>) caches.get(configuration);
    }

    /**
     * Creates a {@link StepCache} based on the given {@link StepCacheConfiguration}.
     *
     * @param configuration contains the property values such as the cache name, the visibility scope, and the time that
     *                      the cache retains the data before it expires
     * @param <K>           the type of the key
     * @param <V>           the type of the value
     * @return the created {@link StepCache}
     */
    @Override
    public <K, V> StepCache<K, V> createCache(StepCacheConfiguration<K, V> configuration) {
        // Every cache gets its own empty map and the ttl of the configuration.
        StepCache<K, V> newCache = new DefaultStepCache<>(new ConcurrentHashMap<>(), configuration.getTtlForUpdate());
        // Replaces any cache already stored under an equal configuration, dropping its entries.
        caches.put(configuration, newCache);
        return newCache;
    }

    /**
     * Destroys a {@link StepCache} based on the given {@link StepCacheConfiguration}.
     *
     * @param configuration the configuration for the cache to be destroyed
     */
    @Override
    public void destroyCache(StepCacheConfiguration configuration) {
        // Only unregisters the cache; the StepCache object is not closed and still works for
        // anyone holding it.
        caches.remove(configuration);
    }

    /**
     * Closes the Step Cache Manager, setting the isClosed value to true
     */
    @Override
    public void close() {
        // Sets the flag only; stored caches are neither closed nor removed, and later calls still
        // work.
        isClosed = true;
    }

    /**
     * Determines and returns whether the isClosed value is true or false
     * @return whether the isClosed value is true or false
     */
    public boolean isClosed() {
        return isClosed;
    }
}
