package com.zalmeto.datastudio.sdk.api.step.processor;

/**
 * Starts step resource builders.
 */
public interface StepResourceBuilderFactory {

    /**
     * Starts a resource of a class
     *
     * @param resourceClass the resource class
     * @param <T>           the resource type
     *
     * @return the resource builder
     */
    <T> StepResourceBuilder<T> forClass(Class<T> resourceClass);
}
