/*
 * Holds the state and default behaviour shared by the test step properties. This covers the id,
 * the required and rebuild-index flags, fixed and supplied default values, a value supplier and
 * two kinds of change handler. Subclass builders fill these fields through the package-private
 * setters before build(). onValueChanged and getValue use the custom handler or supplier when one
 * is set. Otherwise they fall back to reading and writing TfwUserOptionStub entries keyed by this
 * property's id.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty;

import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.DefaultValueContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepProperty;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepPropertyConfig;
import com.zalmeto.datastudio.sdk.api.step.configuration.UICallbackContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.StepPropertyOnValueChangedContext;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

class TfwStepPropertyStubMediator<T> implements StepProperty<T> {

  private final String id;
  /**
   * A raw BiFunction, because the option type is chosen at each setOnValueChanged call.
   * onValueChanged therefore casts the result back to UserOption.
   */
  private BiFunction onValueChangedHandler;
  private Function<UICallbackContext, T> valueSupplier;
  private boolean isRequired;
  /**
   * Starts as true; builders change it only through setShouldRebuildIndex.
   */
  private boolean shouldRebuildIndex = true;
  private T defaultValue;
  private Function<DefaultValueContext, T> defaultValueSupplier;
  private Consumer<StepPropertyOnValueChangedContext> onValueChangedContextConsumer;

  TfwStepPropertyStubMediator(String id) {
    this.id = id;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public UserOption onValueChanged(UserOption oldOption, T value) {
    if (onValueChangedHandler != null) {
      return (UserOption) onValueChangedHandler.apply(oldOption, value);
    } else if (!(oldOption instanceof TfwUserOptionStub)) {
      return oldOption;
    }
    TfwUserOptionStub newOption = TfwUserOptionStub.copyFrom((TfwUserOptionStub) oldOption);
    newOption.setValue(id, value);
    return newOption;
  }

  /**
   * A supplier result of null, an option that is not a stub, or an id absent from the stub all
   * give an empty Optional.
   */
  public Optional<T> getValue(UICallbackContext context) {
    if (valueSupplier != null) {
      return Optional.ofNullable(valueSupplier.apply(context));
    } else if (!(context.getUserOption() instanceof TfwUserOptionStub)) {
      return Optional.empty();
    }
    return Optional.ofNullable(((TfwUserOptionStub) context.getUserOption()).getValue(id));
  }

  public StepPropertyConfig createConfig() {
    throw new UnsupportedOperationException();
  }

  <O extends UserOption> void setOnValueChanged(BiFunction<O, T, O> onValueChanged) {
    onValueChangedHandler = onValueChanged;
  }

  void setValueSupplier(Function<UICallbackContext, T> valueSupplier) {
    this.valueSupplier = valueSupplier;
  }

  public boolean isRequired() {
    return isRequired;
  }

  public void setRequired(boolean required) {
    isRequired = required;
  }

  public List<String> validateState(UICallbackContext context) {
    return Collections.emptyList();
  }

  @Override
  public Optional<T> getDefaultValue() {
    // A null default reads as no default. The supplier stored by the other setDefaultValue
    // overload is not consulted here.
    return defaultValue == null ? Optional.empty() : Optional.of(defaultValue);
  }

  public Function<DefaultValueContext, T> getDefaultValueSupplier() {
    return defaultValueSupplier;
  }

  public void setDefaultValue(T defaultValue) {
    this.defaultValue = defaultValue;
  }

  /**
   * This overload is chosen by argument type. It stores the supplier alongside the fixed value
   * rather than instead of it.
   */
  public void setDefaultValue(Function<DefaultValueContext, T> defaultValueSupplier) {
    this.defaultValueSupplier = defaultValueSupplier;
  }

  Consumer<StepPropertyOnValueChangedContext> getOnValueChangedContextConsumer() {
    return onValueChangedContextConsumer;
  }

  void setOnValueChangedContextConsumer(Consumer<StepPropertyOnValueChangedContext> onValueChangedContextConsumer) {
    this.onValueChangedContextConsumer = onValueChangedContextConsumer;
  }

  public boolean shouldRebuildIndex() {
    return shouldRebuildIndex;
  }

  void setShouldRebuildIndex(boolean shouldRebuildIndex) {
    this.shouldRebuildIndex = shouldRebuildIndex;
  }
}
