package com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties;

import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.DefaultValueContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepProperty;
import com.zalmeto.datastudio.sdk.api.step.configuration.UICallbackContext;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Builder of a step property entered in a text field
 *
 * @param <P> the type of the built property
 * @param <T> the type of the property value
 */
public interface InputTextStepPropertyBuilder<P extends StepProperty<T>, T> {

    /**
     * Sets the function telling whether the property is disabled
     *
     * @param disabledSupplier the predicate, true when disabled
     *
     * @return the property builder
     */
    InputTextStepPropertyBuilder<P, T> withIsDisabledSupplier(Predicate<UICallbackContext> disabledSupplier);

    /**
     * Sets the function giving the property label
     *
     * @param labelSupplier the label function
     *
     * @return the property builder
     */
    InputTextStepPropertyBuilder<P, T> withLabelSupplier(Function<UICallbackContext, String> labelSupplier);

    /**
     * Sets the function giving the property value
     *
     * @param valueSupplier the value function
     *
     * @return the property builder
     */
    InputTextStepPropertyBuilder<P, T> withValueSupplier(Function<UICallbackContext, T> valueSupplier);

    /**
     * Sets the function applying a new value to the user options
     *
     * @param onValueChanged the function taking the old options and the value, returning the new options
     * @param <O>            the user option type
     *
     * @return the property builder
     */
    <O extends UserOption> InputTextStepPropertyBuilder<P, T> withOnValueChanged(BiFunction<O, T, O> onValueChanged);

    /**
     * Sets the consumer run when the value changes
     *
     * @param consumer the consumer of the value changed context
     *
     * @return the property builder
     */
    InputTextStepPropertyBuilder<P, T> withOnValueChanged(Consumer<StepPropertyOnValueChangedContext> consumer);

    /**
     * Sets whether a value is required
     *
     * @param isRequired true when the property is required
     *
     * @return the property builder
     */
    InputTextStepPropertyBuilder<P, T> withIsRequired(boolean isRequired);

    /**
     * Sets the text shown in the empty field
     *
     * @param placeHolder the placeholder text
     *
     * @return the property builder
     */
    InputTextStepPropertyBuilder<P, T> withPlaceHolder(String placeHolder);

    /**
     * Sets the default value
     *
     * @param value the default value
     *
     * @return the property builder
     */
    InputTextStepPropertyBuilder<P, T> withDefaultValue(T value);

    /**
     * Sets the function computing the default value
     *
     * @param defaultValueSupplier the default value function
     *
     * @return the property builder
     */
    InputTextStepPropertyBuilder<P, T> withDefaultValue(Function<DefaultValueContext, T> defaultValueSupplier);

    /**
     * Sets whether a value change rebuilds the step index
     *
     * @param shouldRebuildIndex true to rebuild the index
     *
     * @return the property builder
     */
    InputTextStepPropertyBuilder<P, T> withShouldRebuildIndex(boolean shouldRebuildIndex);

    /**
     * Builds the property
     *
     * @return the step property
     */
    P build();
}
