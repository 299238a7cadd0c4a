/*
 * Key-value cache with a per-entry time to live: put records an expiry of now plus the configured
 * TTL in a side map, and get evicts lazily, dropping an entry from both maps once that time has
 * passed.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCache;
import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheTtl;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.concurrent.ConcurrentHashMap;

class TfwStepCache<K, V> implements StepCache<K, V>
{
    private final ConcurrentHashMap<K, V> cache;
    private final StepCacheTtl             cacheTtl;

    private final ConcurrentHashMap<K, LocalDateTime> timeMap;

    private boolean isClosed;

    TfwStepCache(final ConcurrentHashMap<K, V> cache, final StepCacheTtl cacheTtl)
    {
        this.cache = cache;
        this.cacheTtl = cacheTtl;
        this.timeMap = new ConcurrentHashMap<>();
    }

    @Override
    public V get(final K key)
    {
        final LocalDateTime expiry = timeMap.get(key);

        if (expiry != null && LocalDateTime.now().isAfter(expiry))
        {
            cache.remove(key);
            timeMap.remove(key);
            return null;
        }

        return cache.get(key);
    }

    @Override
    public boolean containsKey(final K key)
    {
        return cache.containsKey(key);
    }

    @Override
    public void put(final K key, final V value)
    {
        // Dropping the old expiry first stops a concurrent get from pairing a stale, already
        // passed expiry with the new value and evicting it.
        timeMap.remove(key);
        cache.put(key, value);
        // The TTL is converted to milliseconds, so a TTL of 5 seconds stores now plus 5000 ms.
        timeMap.put(key, LocalDateTime.now().plus(cacheTtl.getTimeUnit().toMillis(cacheTtl.getTime()), ChronoUnit.MILLIS));
    }

    @Override
    public boolean remove(final K key)
    {
        timeMap.remove(key);
        return cache.remove(key) != null;
    }

    @Override
    public void clear()
    {
        cache.clear();
    }

    @Override
    public void close()
    {
        // Only sets the flag; stored entries stay readable.
        isClosed = true;
    }

    @Override
    public boolean isClosed()
    {
        return isClosed;
    }
}
