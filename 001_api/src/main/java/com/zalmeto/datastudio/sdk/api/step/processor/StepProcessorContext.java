package com.zalmeto.datastudio.sdk.api.step.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheConfigurationBuilder;
import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheManager;

import java.util.List;
import java.util.Optional;

/**
 * Context given to a step processor function.
 */
public interface StepProcessorContext {

    /**
     * Gets the data received on an input node
     *
     * @param inputId the input node id
     *
     * @return the input context, or empty when there is no such input
     */
    Optional<ProcessorInputContext> getInputContext(String inputId);

    /**
     * Reports the progress of the step
     *
     * @param progressPercent the progress, from 0.0 to 1.0
     */
    void progressChanged(double progressPercent);

    /**
     * Reports the progress of the step with a message
     *
     * @param message         the message
     * @param progressPercent the progress, from 0.0 to 1.0
     */
    void progressChanged(String message, double progressPercent);

    /**
     * Gets the value of a step property
     *
     * @param stepPropertyId the step property id
     * @param <T>            the value type
     *
     * @return the value, or empty when not set
     */
    <T> Optional<T> getStepPropertyValue(String stepPropertyId);

    /**
     * Gets the cache manager
     *
     * @return the cache manager
     */
    StepCacheManager getCacheManager();

    /**
     * Starts a cache configuration
     *
     * @return a new cache configuration builder
     */
    StepCacheConfigurationBuilder getCacheConfigurationBuilder();

    /**
     * Gets a registered resource
     *
     * @param resourceId    the resource id
     * @param resourceClass the resource class
     * @param <T>           the resource type
     *
     * @return the resource, or empty when none is registered
     */
    <T> Optional<T> getResource(String resourceId, Class<T> resourceClass);

    /**
     * Gets the value of a step setting field as text
     *
     * @param stepSettingFieldId the step setting field id
     *
     * @return the value, or empty when not set
     */
    Optional<String> getStepSettingFieldValueAsString(String stepSettingFieldId);

    /**
     * Tells whether the step runs interactively
     *
     * @return true when the step runs interactively
     */
    boolean isInteractive();

    /**
     * Gets the input columns selected in a column chooser
     *
     * @param columnChooserId the column chooser step property id
     *
     * @return the selected columns
     */
    List<InputColumn> getColumnFromChooserValues(String columnChooserId);

    /**
     * Gets the values of a row of an index
     *
     * @param indexName the index name
     * @param rowIndex  the row index
     *
     * @return the row values, or an empty list when there are none
     */
    List<CellValue> getIndexRowValues(String indexName, int rowIndex);
}
