/*
 * Holds one step resource, created lazily by its supplier on the first getResource call and reused
 * after that. close() hands the created value to the closer and does nothing if the value was
 * never created.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.StepResource;
import com.zalmeto.datastudio.sdk.api.step.processor.StepResourceContext;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.util.function.Consumer;
import java.util.function.Function;

class DefaultStepResource<T> implements StepResource<T> {

    private final String id;
    private final Class<T> resourceClass;
    private final Function<StepResourceContext, T> supplier;
    private final Consumer<T> closer;

    private T resource;

    DefaultStepResource(String id, Class<T> resourceClass, Function<StepResourceContext, T> supplier, Consumer<T> closer) {
        this.id = id;
        this.resourceClass = resourceClass;
        this.supplier = supplier;
        this.closer = closer;
    }

    @Override
    public T getResource(StepResourceContext resourceContext) {
        // A supplier that returns null leaves the field null, so the supplier runs again on the
        // next call.
        if (this.resource == null) {
            this.resource = supplier.apply(resourceContext);
        }
        return resource;
    }

    @Override
    public Class<T> getResourceClass() {
        return resourceClass;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void close()  {
        // A failure from the closer is wrapped again, with the closer's own exception as the
        // cause.
        if (this.resource != null) {
            try {
                closer.accept(resource);
            } catch (Exception e) {
                throw new SDKTestException("Failed to close resource.", e);
            }
        }
    }

}
