package com.zalmeto.datastudio.sdk.api.step.processor.cache;

/**
 * Key-value cache a step processor can use across executions.
 *
 * @param <K> the key type
 * @param <V> the value type
 */
public interface StepCache<K, V> {

    /**
     * Gets the value stored under a key
     *
     * @param key the key
     *
     * @return the value, or null when there is none or it has expired
     */
    V get(K key);

    /**
     * Tells whether a value is stored under a key
     *
     * @param key the key
     *
     * @return true when the cache holds the key
     */
    boolean containsKey(K key);

    /**
     * Stores a value under a key
     *
     * @param key   the key
     * @param value the value
     */
    void put(K key, V value);

    /**
     * Removes the value stored under a key
     *
     * @param key the key
     *
     * @return true when a value was removed
     */
    boolean remove(K key);

    /**
     * Removes all values from the cache
     */
    void clear();

    /**
     * Closes the cache
     */
    void close();

    /**
     * Tells whether the cache is closed
     *
     * @return true when the cache is closed
     */
    boolean isClosed();
}
