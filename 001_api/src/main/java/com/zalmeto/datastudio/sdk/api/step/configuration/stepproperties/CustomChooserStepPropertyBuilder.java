package com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties;

import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.DefaultValueContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.UICallbackContext;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Custom chooser step property builder
 */
public interface CustomChooserStepPropertyBuilder {

    /**
     * Sets the function telling whether the property is disabled
     *
     * @param disabledSupplier the predicate, true when disabled
     *
     * @return the property builder
     */
    CustomChooserStepPropertyBuilder withIsDisabledSupplier(Predicate<UICallbackContext> disabledSupplier);

    /**
     * Sets the function giving the property label
     *
     * @param labelSupplier the label function
     *
     * @return the property builder
     */
    CustomChooserStepPropertyBuilder withLabelSupplier(Function<UICallbackContext, String> labelSupplier);

    /**
     * Sets the function giving the property value
     *
     * @param valueSupplier the value function
     *
     * @return the property builder
     */
    CustomChooserStepPropertyBuilder withValueSupplier(Function<UICallbackContext, List<String>> valueSupplier);

    /**
     * Sets the function applying a new value to the user options
     *
     * @param onValueChanged the function taking the old options and the value, returning the new options
     * @param <O>            the user option type
     *
     * @return the property builder
     */
    <O extends UserOption> CustomChooserStepPropertyBuilder withOnValueChanged(
            BiFunction<O, List<String>, O> onValueChanged);

    /**
     * Sets the consumer run when the value changes
     *
     * @param consumer the consumer of the value changed context
     *
     * @return the property builder
     */
    CustomChooserStepPropertyBuilder withOnValueChanged(Consumer<StepPropertyOnValueChangedContext> consumer);

    /**
     * Sets whether several values can be chosen
     *
     * @param isEnabled true to allow several values
     *
     * @return the property builder
     */
    CustomChooserStepPropertyBuilder withMultipleSelect(boolean isEnabled);

    /**
     * Sets whether all values can be chosen at once
     *
     * @param isEnabled true to allow select all
     *
     * @return the property builder
     */
    CustomChooserStepPropertyBuilder withAllowSelectAll(boolean isEnabled);

    /**
     * Sets whether the values can be searched
     *
     * @param isEnabled true to allow search
     *
     * @return the property builder
     */
    CustomChooserStepPropertyBuilder withAllowSearch(boolean isEnabled);

    /**
     * Sets whether a value is required
     *
     * @param isRequired true when the property is required
     *
     * @return the property builder
     */
    CustomChooserStepPropertyBuilder withIsRequired(boolean isRequired);

    /**
     * Sets the function computing the default value
     *
     * @param defaultValueSupplier the default value function
     *
     * @return the property builder
     */
    CustomChooserStepPropertyBuilder withDefaultValue(
            Function<DefaultValueContext, List<String>> defaultValueSupplier);

    /**
     * Sets whether a value change rebuilds the step index
     *
     * @param shouldRebuildIndex true to rebuild the index
     *
     * @return the property builder
     */
    CustomChooserStepPropertyBuilder withShouldRebuildIndex(boolean shouldRebuildIndex);

    /**
     * Builds the property
     *
     * @return the custom chooser step property
     */
    CustomChooserStepProperty build();

    /**
     * Allowed values builder stage
     */
    interface AllowValuesProviderBuilder {

        /**
         * Sets the function giving the allowed values
         *
         * @param allowValuesProvider the allowed values function
         *
         * @return the property builder
         */
        CustomChooserStepPropertyBuilder withAllowValuesProvider(
                Function<UICallbackContext, List<String>> allowValuesProvider);

        /**
         * Sets the function giving the allowed items, each with a display name and a value
         *
         * @param allowChooserItemsProvider the function building the items with the given item builder
         *
         * @return the property builder
         */
        CustomChooserStepPropertyBuilder withAllowChooserItemsProvider(
                BiFunction<UICallbackContext, CustomChooserItemBuilder, List<CustomChooserItem>>
                        allowChooserItemsProvider);
    }
}
