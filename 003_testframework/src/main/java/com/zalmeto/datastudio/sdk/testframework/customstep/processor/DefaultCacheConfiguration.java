package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheConfiguration;
import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheScope;
import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheTtl;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Implementation of the {@link StepCacheConfiguration} for testing purposes. Instances are created by {@link
 * DefaultCacheConfigurationBuilder}.
 *
 * @param <K> the type of the key
 * @param <V> the type of the value
 */
class DefaultCacheConfiguration<K, V> implements StepCacheConfiguration<K, V> {
    /**
     * No field is checked for null here; equals calls equals on the name, key type, value type and
     * ttl, so it expects those to be set.
     */
    private final String cacheName;
    private final Class<K> keyType;
    private final Class<V> valueType;
    private final StepCacheTtl cacheTtl;
    private final StepCacheScope scope;

    /**
     * Constructor for the {@link StepCacheConfiguration} class. This takes the values collected by the
     * {@link DefaultCacheConfigurationBuilder} and passes them to this implementation for testing purposes.
     *
     * @param cacheName - the name, of the cache instance in the local resource
     * @param keyType - the class of the cache keys
     * @param valueType - the class of the cache values
     * @param cacheTtl - the living span of data in the cache
     * @param scope - the visibility of the cache instance
     */
    DefaultCacheConfiguration(String cacheName, Class<K> keyType, Class<V> valueType, StepCacheTtl cacheTtl, StepCacheScope scope) {
        this.cacheName  = cacheName;
        this.keyType    = keyType;
        this.valueType  = valueType;
        this.cacheTtl   = cacheTtl;
        this.scope = scope;
    }

    /**
     * Method to get the name of the cache
     * @return - the name of the cache
     */
    @Override
    public String getCacheName() {
        return cacheName;
    }

    /**
     * Method to get the keyType parameter.
     * @return - the keyType
     */
    @Override
    public Class<K> getKeyType() {
        return keyType;
    }

    /**
     * Method to get the Class type of the values in the StepCache.
     * @return - the class of the cache values
     */
    @Override
    public Class<V> getValueType() {
        return valueType;
    }

    /**
     * Methods for the time live of the data stored in the Cache for testing purposes
     * @return - cacheTtl
     */
    @Override
    public StepCacheTtl getTtlForUpdate() {
        return cacheTtl;
    }

    /**
     * Method to get the scope of the cache
     * @return - the visibility scope of the cache
     */
    @Override
    public StepCacheScope getScope() {
        return scope;
    }

    /**
     * Overridden equals method of DefaultCacheConfiguration for testing purposes
     * @param o - the object to compare with this CacheConfiguration
     * @return - Boolean
     */
    @Override
    public boolean equals(Object o) {
        // Equality on all five fields decides cache lookup in DefaultCacheManager, where
        // configurations are map keys: an equal configuration built separately finds the same
        // cache.
        if (this == o) return true;
        // Exact class match, so a different StepCacheConfiguration implementation with the same
        // values is never equal.
        if (o == null || getClass() != o.getClass()) return false;
        DefaultCacheConfiguration<?, ?> that = (DefaultCacheConfiguration<?, ?>) o;
        return getCacheName().equals(that.getCacheName()) &&
                getKeyType().equals(that.getKeyType()) &&
                getValueType().equals(that.getValueType()) &&
                cacheTtl.equals(that.cacheTtl) &&
                getScope() == that.getScope();
    }

    /**
     * We override this method to match the equal function for testing purposes
     * @return - the hash code built from the fields compared in equals
     */
    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, as HashMap and ConcurrentHashMap keys require.
        return Objects.hash(getCacheName(), getKeyType(), getValueType(), cacheTtl, getScope());
    }

    /**
     * Class to access the cacheTtl obtained via the cacheConfiguration
     */
    static class CacheTtl implements StepCacheTtl {
        /**
         * Time and unit are kept as given, not normalised to one unit.
         */
        private final long time;
        private final TimeUnit timeUnit;

        CacheTtl(long time, TimeUnit timeUnit) {
            this.time       = time;
            this.timeUnit   = timeUnit;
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
         * Overridden equals method of CacheTtl for testing purposes.
         *
         * @param o - the object to compare with this CacheTtl
         * @return - Boolean
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Only another CacheTtl can be equal; other StepCacheTtl implementations are rejected.
            if (o == null || getClass() != o.getClass()) return false;
            CacheTtl cacheTtl = (CacheTtl) o;
            // Compares raw time and unit, so 1 MINUTES and 60 SECONDS are not equal and select
            // different caches.
            return getTime() == cacheTtl.getTime() &&
                    getTimeUnit() == cacheTtl.getTimeUnit();
        }

        /**
         * We override this method to match the equal function for testing purposes
         * @return - the hash code built from the fields compared in equals
         */
        @Override
        public int hashCode() {
            return Objects.hash(getTime(), getTimeUnit());
        }
    }
}
