package com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties;

import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.DefaultValueContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.UICallbackContext;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Boolean step property builder
 */
public interface BooleanStepPropertyBuilder {

    /**
     * Sets the function telling whether the property is disabled
     *
     * @param disabledSupplier the predicate, true when disabled
     *
     * @return the property builder
     */
    BooleanStepPropertyBuilder withIsDisabledSupplier(Predicate<UICallbackContext> disabledSupplier);

    /**
     * Sets the function giving the property label
     *
     * @param labelSupplier the label function
     *
     * @return the property builder
     */
    BooleanStepPropertyBuilder withLabelSupplier(Function<UICallbackContext, String> labelSupplier);

    /**
     * Sets the function giving the property value
     *
     * @param valueSupplier the value function
     *
     * @return the property builder
     */
    BooleanStepPropertyBuilder withValueSupplier(Function<UICallbackContext, Boolean> valueSupplier);

    /**
     * Sets the function applying a new value to the user options
     *
     * @param onValueChanged the function taking the old options and the value, returning the new options
     * @param <O>            the user option type
     *
     * @return the property builder
     */
    <O extends UserOption> BooleanStepPropertyBuilder withOnValueChanged(BiFunction<O, Boolean, O> onValueChanged);

    /**
     * Sets the consumer run when the value changes
     *
     * @param consumer the consumer of the value changed context
     *
     * @return the property builder
     */
    BooleanStepPropertyBuilder withOnValueChanged(Consumer<StepPropertyOnValueChangedContext> consumer);

    /**
     * Sets the default value
     *
     * @param value the default value
     *
     * @return the property builder
     */
    BooleanStepPropertyBuilder withDefaultValue(boolean value);

    /**
     * Sets the function computing the default value
     *
     * @param defaultValueSupplier the default value function
     *
     * @return the property builder
     */
    BooleanStepPropertyBuilder withDefaultValue(Function<DefaultValueContext, Boolean> defaultValueSupplier);

    /**
     * Sets whether a value change rebuilds the step index
     *
     * @param shouldRebuildIndex true to rebuild the index
     *
     * @return the property builder
     */
    BooleanStepPropertyBuilder withShouldRebuildIndex(boolean shouldRebuildIndex);

    /**
     * Builds the property
     *
     * @return the boolean step property
     */
    BooleanStepProperty build();
}
