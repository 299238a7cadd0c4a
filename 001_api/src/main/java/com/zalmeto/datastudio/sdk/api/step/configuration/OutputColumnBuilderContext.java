package com.zalmeto.datastudio.sdk.api.step.configuration;

import com.zalmeto.datastudio.sdk.api.step.Column;
import com.zalmeto.datastudio.sdk.api.step.UserOption;

import java.util.List;
import java.util.Optional;

/**
 * Context given when the output columns are built.
 */
public interface OutputColumnBuilderContext {

    /**
     * Gets the user options
     *
     * @param <T> the user option type
     *
     * @return the user options
     */
    <T extends UserOption> T getUserOption();

    /**
     * Gets the value of a step property
     *
     * @param stepPropertyId the step property id
     * @param <T>            the value type
     *
     * @return the value, empty when not set
     */
    <T> Optional<T> getStepPropertyValue(String stepPropertyId);

    /**
     * Creates a new column
     *
     * @param columnName the column name
     *
     * @return the column
     */
    Column createNewColumn(String columnName);

    /**
     * Gets the context of an input node
     *
     * @param inputId the input node id
     *
     * @return the input context
     */
    ConfigurationInputContext getInputContext(String inputId);

    /**
     * Gets the columns selected in a column chooser
     *
     * @param columnChooserId the column chooser step property id
     *
     * @return the selected columns
     */
    List<Column> getColumnFromChooserValues(String columnChooserId);

    /**
     * Gets the value of a step setting field as a string
     *
     * @param stepSettingFieldId the step setting field id
     *
     * @return the value, empty when not set
     */
    Optional<String> getStepSettingFieldValueAsString(String stepSettingFieldId);
}
