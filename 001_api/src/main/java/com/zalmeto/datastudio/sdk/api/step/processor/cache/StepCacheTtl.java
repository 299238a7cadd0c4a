package com.zalmeto.datastudio.sdk.api.step.processor.cache;

import java.util.concurrent.TimeUnit;

/**
 * How long a value stays in a step cache.
 */
public interface StepCacheTtl {

    /**
     * Gets the amount of time
     *
     * @return the amount of time
     */
    long getTime();

    /**
     * Gets the unit of the time
     *
     * @return the time unit
     */
    TimeUnit getTimeUnit();
}
