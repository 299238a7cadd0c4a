/*
 * Provides a number-typed step property for tests, together with the builder that creates and
 * fills it. The builder constructs the property once, in its own constructor, and the with...
 * methods that store settings write straight into that single instance. As a result, build() hands
 * back the same object every time, and builder calls made later still change it. Shared behaviour
 * lives in the TfwStepPropertyStubMediator base: the required flag, default values, the value
 * supplier and the change handlers. Only the minimum, maximum, decimal and placeholder settings
 * are kept here.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty;

import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.DefaultValueContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepPropertyConfig;
import com.zalmeto.datastudio.sdk.api.step.configuration.UICallbackContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.InputTextStepPropertyBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.NumberStepProperty;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.NumberStepPropertyBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.StepPropertyOnValueChangedContext;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

class TfwNumberStepProperty extends TfwStepPropertyStubMediator<Number> implements
                                                                        NumberStepProperty {

  /**
   * Both bounds start as null, meaning no bound was set. They are stored as given and are not
   * checked against each other or against the default value.
   */
  private Number minValue = null;
  private Number maxValue = null;
  /**
   * Decimal input stays off unless withAllowDecimal(true) is called.
   */
  private boolean allowDecimal = false;
  private String placeHolder;

  /**
   * The constructor is private, so instances come only from builder(id), which keeps construction
   * going through the builder.
   */
  private TfwNumberStepProperty(String id) {
    super(id);
  }

  @Override
  public StepPropertyConfig createConfig() {
    return null;
  }

  public Number getMinValue() {
    return minValue;
  }

  public Number getMaxValue() {
    return maxValue;
  }

  public boolean isDecimalAllowed() {
    return allowDecimal;
  }

  /**
   * Each call returns a fresh builder and so a fresh property. The id goes unchanged to the base
   * class, which is where getId reads it.
   */
  public static NumberStepPropertyBuilder builder(String id) {
    return new TfwNumberStepPropertyBuilder(id);
  }

  /**
   * Delegates to the base class, whose flag is set through withIsRequired and is false until then.
   */
  @Override
  public boolean isRequired() {
    return super.isRequired();
  }

  public String getPlaceHolder() {
    return placeHolder;
  }

  static class TfwNumberStepPropertyBuilder implements NumberStepPropertyBuilder {

    /**
     * The one property this builder mutates and finally returns. build() does not copy it, so a
     * builder used after build() alters the property already handed out.
     */
    private final TfwNumberStepProperty property;

    TfwNumberStepPropertyBuilder(String id) {
      property = new TfwNumberStepProperty(id);
    }

    public NumberStepPropertyBuilder withMinValue(Number number) {
      property.minValue = number;
      return this;
    }

    public NumberStepPropertyBuilder withMaxValue(Number number) {
      property.maxValue = number;
      return this;
    }

    public NumberStepPropertyBuilder withAllowDecimal(boolean allowDecimal) {
      property.allowDecimal = allowDecimal;
      return this;
    }

    @Override
    public NumberStepPropertyBuilder withIsRequired(boolean isRequired) {
      property.setRequired(isRequired);
      return this;
    }

    @Override
    public NumberStepPropertyBuilder withPlaceHolder(String placeHolder) {
      property.placeHolder = placeHolder;
      return this;
    }

    @Override
    public NumberStepPropertyBuilder withDefaultValue(Number value) {
      property.setDefaultValue(value);
      return this;
    }

    /**
     * Stores a lazily computed default separately from the fixed one. Both can be set and neither
     * clears the other, and getDefaultValue reports only the fixed value.
     */
    public InputTextStepPropertyBuilder<NumberStepProperty, Number> withDefaultValue(Function<DefaultValueContext, Number> defaultValueSupplier) {
      property.setDefaultValue(defaultValueSupplier);
      return this;
    }

    /**
     * The base class defaults this flag to true, so only withShouldRebuildIndex(false) changes
     * behaviour.
     */
    @Override
    public NumberStepPropertyBuilder withShouldRebuildIndex(boolean shouldRebuildIndex) {
      property.setShouldRebuildIndex(shouldRebuildIndex);
      return this;
    }

    @Override
    public NumberStepProperty build() {
      return property;
    }

    @Override
    public NumberStepPropertyBuilder withIsDisabledSupplier(Predicate<UICallbackContext> disabledSupplier) {
      return this;
    }

    @Override
    public NumberStepPropertyBuilder withLabelSupplier(Function<UICallbackContext, String> labelSupplier) {
      return this;
    }

    @Override
    public NumberStepPropertyBuilder withValueSupplier(Function<UICallbackContext, Number> valueSupplier) {
      property.setValueSupplier(valueSupplier);
      return this;
    }

    /**
     * Once set, this handler replaces the base class's default onValueChanged logic. That logic
     * would otherwise copy a TfwUserOptionStub and store the new number under this property's id.
     */
    @Override
    public <T extends UserOption> NumberStepPropertyBuilder withOnValueChanged(BiFunction<T, Number, T> onValueChanged) {
      property.setOnValueChanged(onValueChanged);
      return this;
    }

    /**
     * The consumer is only stored here. TfwStepPropertiesBuilder.build() invokes it once, with a
     * context that validates every id it references against all collected properties.
     */
    @Override
    public InputTextStepPropertyBuilder<NumberStepProperty, Number> withOnValueChanged(Consumer<StepPropertyOnValueChangedContext> consumer) {
      property.setOnValueChangedContextConsumer(consumer);
      return this;
    }
  }
}
