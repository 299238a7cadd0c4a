package com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties;

import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.UICallbackContext;

import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * String step property builder
 */
public interface StringStepPropertyBuilder extends InputTextStepPropertyBuilder<StringStepProperty, String> {

    /**
     * Sets the function telling whether the property is disabled
     *
     * @param disabledSupplier the predicate, true when disabled
     *
     * @return the property builder
     */
    @Override
    StringStepPropertyBuilder withIsDisabledSupplier(Predicate<UICallbackContext> disabledSupplier);

    /**
     * Sets the function giving the property label
     *
     * @param labelSupplier the label function
     *
     * @return the property builder
     */
    @Override
    StringStepPropertyBuilder withLabelSupplier(Function<UICallbackContext, String> labelSupplier);

    /**
     * Sets the function giving the property value
     *
     * @param valueSupplier the value function
     *
     * @return the property builder
     */
    @Override
    StringStepPropertyBuilder withValueSupplier(Function<UICallbackContext, String> valueSupplier);

    /**
     * Sets the function applying a new value to the user options
     *
     * @param onValueChanged the function taking the old options and the value, returning the new options
     * @param <O>            the user option type
     *
     * @return the property builder
     */
    @Override
    <O extends UserOption> StringStepPropertyBuilder withOnValueChanged(BiFunction<O, String, O> onValueChanged);

    /**
     * Sets whether a value is required
     *
     * @param isRequired true when the property is required
     *
     * @return the property builder
     */
    @Override
    StringStepPropertyBuilder withIsRequired(boolean isRequired);

    /**
     * Sets the text shown in the empty field
     *
     * @param placeHolder the placeholder text
     *
     * @return the property builder
     */
    @Override
    StringStepPropertyBuilder withPlaceHolder(String placeHolder);

    /**
     * Sets the default value
     *
     * @param value the default value
     *
     * @return the property builder
     */
    @Override
    StringStepPropertyBuilder withDefaultValue(String value);

    /**
     * Sets whether a value change rebuilds the step index
     *
     * @param shouldRebuildIndex true to rebuild the index
     *
     * @return the property builder
     */
    @Override
    StringStepPropertyBuilder withShouldRebuildIndex(boolean shouldRebuildIndex);
}
