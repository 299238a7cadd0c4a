package com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties;

import com.zalmeto.datastudio.sdk.api.step.Column;
import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.DefaultColumnContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.UICallbackContext;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Column chooser step property builder
 */
public interface ColumnChooserStepPropertyBuilder {

    /**
     * Sets the function telling whether the property is disabled
     *
     * @param disabledSupplier the predicate, true when disabled
     *
     * @return the property builder
     */
    ColumnChooserStepPropertyBuilder withIsDisabledSupplier(Predicate<UICallbackContext> disabledSupplier);

    /**
     * Sets the function giving the property label
     *
     * @param labelSupplier the label function
     *
     * @return the property builder
     */
    ColumnChooserStepPropertyBuilder withLabelSupplier(Function<UICallbackContext, String> labelSupplier);

    /**
     * Sets the function giving the property value
     *
     * @param valueSupplier the value function
     *
     * @return the property builder
     */
    ColumnChooserStepPropertyBuilder withValueSupplier(Function<UICallbackContext, List<String>> valueSupplier);

    /**
     * Sets whether a value is required
     *
     * @param isRequired true when the property is required
     *
     * @return the property builder
     */
    ColumnChooserStepPropertyBuilder withIsRequired(boolean isRequired);

    /**
     * Sets the tags of the columns selected automatically
     *
     * @param tags the column tags
     *
     * @return the property builder
     */
    ColumnChooserStepPropertyBuilder withAutoSelectColumnsWithTag(List<String> tags);

    /**
     * Sets the function computing the default columns
     *
     * @param defaultValueSupplier the default columns function
     *
     * @return the property builder
     */
    ColumnChooserStepPropertyBuilder withDefaultValue(
            Function<DefaultColumnContext, List<Column>> defaultValueSupplier);

    /**
     * Sets whether a value change rebuilds the step index
     *
     * @param shouldRebuildIndex true to rebuild the index
     *
     * @return the property builder
     */
    ColumnChooserStepPropertyBuilder withShouldRebuildIndex(boolean shouldRebuildIndex);

    /**
     * Sets the function applying a new value to the user options
     *
     * @param onValueChanged the function taking the old options and the value, returning the new options
     * @param <O>            the user option type
     *
     * @return the property builder
     */
    <O extends UserOption> ColumnChooserStepPropertyBuilder withOnValueChanged(
            BiFunction<O, List<String>, O> onValueChanged);

    /**
     * Sets the consumer run when the value changes
     *
     * @param consumer the consumer of the value changed context
     *
     * @return the property builder
     */
    ColumnChooserStepPropertyBuilder withOnValueChanged(Consumer<StepPropertyOnValueChangedContext> consumer);

    /**
     * Sets whether several columns can be chosen
     *
     * @param isEnabled true to allow several columns
     *
     * @return the property builder
     */
    ColumnChooserStepPropertyBuilder withMultipleSelect(boolean isEnabled);

    /**
     * Sets whether all columns can be chosen at once
     *
     * @param isEnabled true to allow select all
     *
     * @return the property builder
     */
    ColumnChooserStepPropertyBuilder withAllowSelectAll(boolean isEnabled);

    /**
     * Sets whether the columns can be searched
     *
     * @param isEnabled true to allow search
     *
     * @return the property builder
     */
    ColumnChooserStepPropertyBuilder withAllowSearch(boolean isEnabled);

    /**
     * Builds the property
     *
     * @return the column chooser step property
     */
    ColumnChooserStepProperty build();

    /**
     * Input node builder stage
     */
    interface InputNodeBuilder {

        /**
         * Sets the input node the columns come from
         *
         * @param inputId the input node id
         *
         * @return the property builder
         */
        ColumnChooserStepPropertyBuilder forInputNode(String inputId);
    }
}
