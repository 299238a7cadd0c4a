/*
 * Builds a DefaultStepResource in steps: resource ID, then supplier, then an optional closer, then
 * build(). The supplier and the closer are wrapped so their failures become SDKTestException
 * naming the resource ID. When no closer is given, build() supplies one that calls close() for
 * AutoCloseable classes and rejects every other class.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.StepResource;
import com.zalmeto.datastudio.sdk.api.step.processor.StepResourceBuilder;
import com.zalmeto.datastudio.sdk.api.step.processor.StepResourceContext;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;

class DefaultStepResourceBuilder<T> implements StepResourceBuilder<T>, StepResourceBuilder.Supplier<T>, StepResourceBuilder.Builder<T> {

    private final Class<T> resourceClass;

    private String resourceId;
    private Function<StepResourceContext, T> supplier;
    private Consumer<T> closer;

    DefaultStepResourceBuilder(Class<T> resourceClass) {
        this.resourceClass = resourceClass;
    }

    @Override
    public Supplier<T> withResourceId(String resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    @Override
    public Builder<T> withSupplier(Function<StepResourceContext, T> supplier) {
        // The ID in the message is read when the wrapper runs, so it shows the builder's resource
        // ID at that moment.
        this.supplier = (context) -> {
            try {
                return supplier.apply(context);
            } catch (Exception e) {
                throw new SDKTestException("Error when fetching step processor resource supplier. Resource ID: [" + resourceId + "]", e);
            }
        };
        return this;
    }

    @Override
    public Builder<T> withCloser(Consumer<T> closer)  {
        this.closer = (resource) -> {
            try {
                closer.accept(resource);
            } catch (Exception e) {
                throw new SDKTestException("Error when closing custom step processor resource. Resource ID: [" + resourceId + "]", e);
            }
        };
        return this;
    }

    @Override
    public StepResource<T> build() {
        // A missing ID, class or supplier fails here with a NullPointerException before any
        // resource is made.
        Objects.requireNonNull(resourceId);
        Objects.requireNonNull(resourceClass);
        Objects.requireNonNull(supplier);

        if (closer == null) {
            // The check uses the declared resource class, so a class that is not AutoCloseable
            // fails here even if its runtime values could be closed.
            if (AutoCloseable.class.isAssignableFrom(resourceClass)) {
                this.closer = (resource) -> {
                    try {
                        ((AutoCloseable)resource).close();
                    } catch (Exception e) {
                        throw new SDKTestException("Failed to close resource.", e);
                    }
                };
            } else {
                throw new SDKTestException("Non-AutoCloseable must provide closer.");
            }
        }

        return new DefaultStepResource<>(resourceId, resourceClass, supplier, closer);
    }
}
