/*
 * Builds a mocked StepResource in three steps: resource id, a supplier that creates the resource,
 * and an optional closer. build() fills in a closer when none was set, then wraps id, class,
 * supplier and closer in a DefaultStepResource whose factory ignores its context and just calls
 * the supplier.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.StepResource;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.util.function.Consumer;
import java.util.function.Supplier;

class DefaultMockResourceBuilder<T>
    implements MockResourceBuilder<T>, MockResourceBuilder.WithSupplier<T>,
    MockResourceBuilder.WithCloserAndBuilder<T> {

  private final Class<T> resourceClass;
  private String resourceId;
  private Supplier<T> supplier;
  private Consumer<T> closer;

  DefaultMockResourceBuilder(Class<T> resourceClass) {
    this.resourceClass = resourceClass;
  }

  @Override
  public WithSupplier<T> withResourceId(String id) {
    this.resourceId = id;
    return this;
  }

  @Override
  public WithCloserAndBuilder<T> withSupplier(Supplier<T> supplier) {
    this.supplier = supplier;
    return this;
  }

  @Override
  public Builder<T> withCloser(Consumer<T> closer) {
    this.closer = closer;
    return this;
  }

  @Override
  public StepResource<T> build() {
    // Default closer: AutoCloseable types get one calling close() that rethrows any exception as
    // SDKTestException; other types get a no-op.
    if (closer == null) {
      if (!AutoCloseable.class.isAssignableFrom(resourceClass)) { // no clean
        closer = resource -> {};
      } else {
        closer = resource -> {
          try {
            ((AutoCloseable) resource).close();
          } catch (Exception e) {
            throw new SDKTestException("Failed to close resource.", e);
          }
        };
      }
    }
    return new DefaultStepResource<>(resourceId, resourceClass, context -> supplier.get(), closer);
  }
}
