package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.StepResource;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * MockResourceBuilder builds a mock instance of {@link StepResource} for testing.
 *
 * @param <T> resource type handled by step resource
 */
@SuppressWarnings("ClassReferencesSubclass")
public interface MockResourceBuilder<T> {

  /**
   * Sets the resource identifier of the mocked resource.
   *
   * @param id Resource identifier
   * @return supplier object
   * @see WithSupplier#withSupplier(java.util.function.Supplier)
   */
  WithSupplier<T> withResourceId(String id);

  /**
   * Interface where you specify the supplier for the resource.
   * A resource supplier is the function that contains the logic to supply the resource when requested.
   *
   * @param <T> resource type handled
   */
  interface WithSupplier<T> {

    /**
     * Sets the supplier of the mocked resource.
     *
     * @param supplier resource supplier
     * @return builder with closer object.
     * @see MockResourceBuilder#withResourceId(String)
     */
    WithCloserAndBuilder<T> withSupplier(Supplier<T> supplier);
  }

  /**
   * Interface where you specify the closer for the resource.
   * A Resource closer is the function that will be called to close/cleanup a resource. Resource closers are useful
   * when you have mocked a database connection and want to close it after each test.
   *
   * @param <T> resource type handled
   */
  interface WithCloser<T> {

    /**
     * Sets the closer for the resource.
     *
     * @param closer a resource closer is the function that will be called to close/cleanup a resource.
     * @return builder object
     * @see MockResourceBuilder#withResourceId(String)
     */
    Builder<T> withCloser(Consumer<T> closer);
  }

  /**
   * Builder interface where you build {@link StepResource}.
   *
   * @param <T> resource type handled
   */
  interface Builder<T> {

    /**
     * Builds the StepResource instance. This is the final interface you get if you use the DSL-style API provided by
     * this interface.
     *
     * @return new {@link StepResource} instance.
     */
    @SuppressWarnings("TypeParameterHidesVisibleType")
    StepResource<T> build();
  }

  /**
   * Use this interface to specify the resource closer OR to build the {@link StepResource} instance.
   *
   * @param <T> resource type handled
   */
  interface WithCloserAndBuilder<T> extends WithCloser<T>, Builder<T> {

  }
}
