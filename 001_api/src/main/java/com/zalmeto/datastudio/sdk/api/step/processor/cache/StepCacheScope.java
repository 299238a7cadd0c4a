package com.zalmeto.datastudio.sdk.api.step.processor.cache;

/**
 * Visibility of a step cache.
 */
public enum StepCacheScope {

    /**
     * The cache is visible to the step that created it only
     */
    STEP,

    /**
     * The cache is visible to every step
     */
    GLOBAL
}
