package com.zalmeto.datastudio.sdk.api.step.processor;

/**
 * Resource shared by the functions of a step processor.
 *
 * @param <T> the resource type
 */
public interface StepResource<T> {

    /**
     * Gets the resource id
     *
     * @return the resource id
     */
    String getId();

    /**
     * Gets the resource class
     *
     * @return the resource class
     */
    Class<T> getResourceClass();

    /**
     * Gets the resource, creating it when needed
     *
     * @param resourceContext the resource context
     *
     * @return the resource
     */
    T getResource(StepResourceContext resourceContext);

    /**
     * Closes the resource
     */
    void close();
}
