package com.zalmeto.datastudio.sdk.api.step.processor;

import java.util.function.Function;

/**
 * Step processor builder
 */
public interface StepProcessorBuilder {

    /**
     * Registers an index
     *
     * @param indexName the index name
     * @param builder   the function building the index
     *
     * @return the step processor builder
     */
    StepProcessorBuilder registerIndex(String indexName, Function<StepProcessorIndex.Builder, StepProcessorIndex> builder);

    /**
     * Registers a resource
     *
     * @param builder the function building the resource
     * @param <T>     the resource type
     *
     * @return the step processor builder
     */
    <T> StepProcessorBuilder registerResource(Function<StepResourceBuilderFactory, StepResource<T>> builder);

    /**
     * Sets the function computing an output node
     *
     * @param outputId          the output node id
     * @param processorFunction the function
     *
     * @return the builder
     */
    Builder forOutputNode(String outputId, StepProcessorFunction processorFunction);

    /**
     * Builder stage after the first output node
     */
    interface Builder {

        /**
         * Sets the function computing another output node
         *
         * @param outputId          the output node id
         * @param processorFunction the function
         *
         * @return the builder
         */
        Builder forOutputNode(String outputId, StepProcessorFunction processorFunction);

        /**
         * Builds the step processor
         *
         * @return the step processor
         */
        StepProcessor build();
    }
}
