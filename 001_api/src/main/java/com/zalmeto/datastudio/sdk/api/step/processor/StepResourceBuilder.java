package com.zalmeto.datastudio.sdk.api.step.processor;

import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Step resource builder
 *
 * @param <T> the resource type
 */
public interface StepResourceBuilder<T> {

    /**
     * Sets the resource id
     *
     * @param resourceId the resource id
     *
     * @return the supplier builder
     */
    Supplier<T> withResourceId(String resourceId);

    /**
     * Supplier builder stage
     *
     * @param <T> the resource type
     */
    interface Supplier<T> {

        /**
         * Sets the function creating the resource
         *
         * @param supplier the function creating the resource
         *
         * @return the final builder
         */
        Builder<T> withSupplier(Function<StepResourceContext, T> supplier);
    }

    /**
     * Final builder stage
     *
     * @param <T> the resource type
     */
    interface Builder<T> {

        /**
         * Sets the function closing the resource
         *
         * @param closer the function closing the resource
         *
         * @return the final builder
         */
        Builder<T> withCloser(Consumer<T> closer);

        /**
         * Builds the step resource
         *
         * @return the step resource
         */
        StepResource<T> build();
    }
}
