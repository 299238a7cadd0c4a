/*
 * Provides a string-typed step property for tests and the builder that creates it. As with the
 * number property, the builder makes its one instance up front, and the with... methods that store
 * settings write into it. Shared settings are delegated to TfwStepPropertyStubMediator; only the
 * placeholder is kept here. A context consumer registered through withOnValueChanged(Consumer)
 * runs later, when TfwStepPropertiesBuilder.build() collects the properties.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty;

import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.DefaultValueContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.UICallbackContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.InputTextStepPropertyBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.StepPropertyOnValueChangedContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.StringStepProperty;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.StringStepPropertyBuilder;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

class TfwStringStepProperty extends TfwStepPropertyStubMediator<String> implements
                                                                        StringStepProperty {

  private String placeHolder;

  /**
   * The constructor is private, so instances come only from builder(id).
   */
  private TfwStringStepProperty(String id) {
    super(id);
  }

  /**
   * Each call returns a new builder holding a new property with the given id.
   */
  public static StringStepPropertyBuilder builder(String id) {
    return new TfwInputTextStepPropertyBuilder(id);
  }

  public String getPlaceHolder() {
    return placeHolder;
  }

  static class TfwInputTextStepPropertyBuilder implements StringStepPropertyBuilder {

    /**
     * build() returns this same object, so calls made on the builder afterwards still change the
     * property already returned.
     */
    private final TfwStringStepProperty property;

    TfwInputTextStepPropertyBuilder(String id) {
      property = new TfwStringStepProperty(id);
    }

    @Override
    public StringStepProperty build() {
      return property;
    }

    @Override
    public StringStepPropertyBuilder withValueSupplier(Function<UICallbackContext, String> valueSupplier) {
      property.setValueSupplier(valueSupplier);
      return this;
    }

    /**
     * Once set, this handler replaces the base class's default handling. That default copies a
     * TfwUserOptionStub and stores the string under this property's id.
     */
    @Override
    public <T extends UserOption> StringStepPropertyBuilder withOnValueChanged(BiFunction<T, String, T> onValueChanged) {
      property.setOnValueChanged(onValueChanged);
      return this;
    }

    /**
     * The consumer is only stored here. It is invoked on each TfwStepPropertiesBuilder.build()
     * call, with a context that checks every id it touches.
     */
    @Override
    public InputTextStepPropertyBuilder<StringStepProperty, String> withOnValueChanged(Consumer<StepPropertyOnValueChangedContext> consumer) {
      property.setOnValueChangedContextConsumer(consumer);
      return this;
    }

    @Override
    public StringStepPropertyBuilder withIsRequired(boolean isRequired) {
      property.setRequired(isRequired);
      return this;
    }

    @Override
    public StringStepPropertyBuilder withPlaceHolder(String placeHolder) {
      property.placeHolder = placeHolder;
      return this;
    }

    @Override
    public StringStepPropertyBuilder withDefaultValue(String value) {
      property.setDefaultValue(value);
      return this;
    }

    /**
     * Kept apart from the fixed default, and getDefaultValue reports only the fixed one.
     */
    public InputTextStepPropertyBuilder<StringStepProperty, String> withDefaultValue(Function<DefaultValueContext, String> defaultValueSupplier) {
      property.setDefaultValue(defaultValueSupplier);
      return this;
    }

    @Override
    public StringStepPropertyBuilder withShouldRebuildIndex(boolean shouldRebuildIndex) {
      property.setShouldRebuildIndex(shouldRebuildIndex);
      return this;
    }

    @Override
    public StringStepPropertyBuilder withIsDisabledSupplier(Predicate<UICallbackContext> disabledSupplier) {
      return this;
    }

    @Override
    public StringStepPropertyBuilder withLabelSupplier(Function<UICallbackContext, String> labelSupplier) {
      return this;
    }
  }
}
