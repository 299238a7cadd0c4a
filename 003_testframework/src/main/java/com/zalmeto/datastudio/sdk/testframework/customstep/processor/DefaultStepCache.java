package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCache;
import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheTtl;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implementation of the {@link StepCache} for testing purposes.
 *
 * This is constructed with a {@link ConcurrentHashMap} and a single {@link StepCacheTtl}; entries expire once the ttl
 * has passed since they were put.
 *
 * For the moment, this simply wraps a {@link ConcurrentHashMap} which is simple enough to satisfy functional and state
 * testing of usage to meet the requirements of the {@link StepCache} interface.
 *
 * @param <K> the type of the key
 * @param <V> the type of the value
 */
class DefaultStepCache<K, V> implements StepCache<K, V> {

    private final ConcurrentHashMap<K, V> cache;
    private final StepCacheTtl cacheTtl;
    private boolean isClosed;
    /**
     * Holds the expiry instant for each key, not the time it was put.
     */
    private final ConcurrentHashMap<K, LocalDateTime> timeMap;

    /**
     * Constructor for the {@link DefaultStepCache}.
     * @param cache - it is a concurrentHashMap
     * @param cacheTtl - used to define the living span for the map to store data before cleanup
     */
    DefaultStepCache(ConcurrentHashMap<K, V> cache, StepCacheTtl cacheTtl) {
        this.cache      = cache;
        this.cacheTtl   = cacheTtl;
        this.timeMap    = new ConcurrentHashMap<>();
    }

    /**
     * Method to get the value stored inside the keySetID of the {@link ConcurrentHashMap}.
     *
     * @param key - is used to identify the keySetID in which the value is stored.
     * @return - the V value based on the keySetID.
     */
    @Override
    public V get(K key) {
        LocalDateTime expiry = timeMap.get(key);
        // Expiry is checked only on read, and an expired entry is removed here. isAfter is strict,
        // so a read at exactly the expiry instant still returns the value.
        if (expiry != null && LocalDateTime.now().isAfter(expiry)) {
            cache.remove(key);
            timeMap.remove(key);
            return null;
        }
        else {
            return cache.get(key);
        }
    }

    /**
     * Method to check if the {@code ConcurrentHashMap} contains the given key
     * @param key - is used to identify the keySetID in which the value is stored.
     * @return - A true or False result depending if the concurrentHashMap contains the key
     */
    @Override
    public boolean containsKey(K key) {
        // Does not consult expiry, so an expired key reports true until get or remove drops it.
        return cache.containsKey(key);
    }

    /**
     * Method to store data in the {@code ConcurrentHashMap}.
     *
     * @param key - is used to identify the keySetID in which the value is stored.
     * @param value - the value to store in the {@code ConcurrentHashMap}.
     */
    @Override
    public void put(K key, V value) {
        // The old expiry is dropped before the new value goes in, so a concurrent get cannot pair
        // the new value with the old deadline.
        timeMap.remove(key);
        cache.put(key, value);
        // Ttl is converted to milliseconds from now on the local wall clock; 5 MINUTES gives now
        // plus 300000 ms. A ttl of 0 expires on the first read after the clock moves on.
        timeMap.put(key, LocalDateTime.now().plus(cacheTtl.getTimeUnit().toMillis(cacheTtl.getTime()), ChronoUnit.MILLIS));
    }

    /**
     * Method to delete the {@code ConcurrentHashMap} keySetID's from the cache
     *
     * @param key - is used to identify the keySetID in which is stored, and delete it.
     */
    @Override
    public boolean remove(K key) {
        timeMap.remove(key);
        // True only if a non-null value was present for the key.
        return cache.remove(key) != null;
    }

    /**
     * Method to clear all the {@code ConcurrentHashMap} to erase the contents of the local cache
     */
    @Override
    public void clear() {
        cache.clear();
    }

    /**
     * Method to set True if the process is closed
     */
    @Override
    public void close() {
        isClosed = true;
    }

    /**
     * Method to show when the process is closed by the {@code isClosed} boolean variable
     */
    @Override
    public boolean isClosed() {
        return isClosed;
    }

}
