package com.zalmeto.datastudio.sdk.api.step.processor;

import java.util.Map;
import java.util.Optional;

/**
 * Computes the outputs of a custom step.
 */
public interface StepProcessor {

    /**
     * Gets the registered indexes
     *
     * @return the indexes by name
     */
    Map<String, StepProcessorIndex> getStepProcessorIndexMap();

    /**
     * Gets the function computing an output node
     *
     * @param outputId the output node id
     *
     * @return the function, or empty when none is registered
     */
    Optional<StepProcessorFunction> getStepProcessorFunction(String outputId);

    /**
     * Gets a registered resource
     *
     * @param resourceId    the resource id
     * @param resourceClass the resource class
     * @param <T>           the resource type
     *
     * @return the resource, or empty when none is registered
     */
    <T> Optional<StepResource<T>> getStepResource(String resourceId, Class<T> resourceClass);

    /**
     * Closes the registered resources
     */
    void close();
}
