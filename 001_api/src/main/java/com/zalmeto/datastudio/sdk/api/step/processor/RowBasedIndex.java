package com.zalmeto.datastudio.sdk.api.step.processor;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Index holding a list of values per row.
 */
public interface RowBasedIndex extends StepProcessorIndex {

    /**
     * Gets the function that fills the index
     *
     * @return the index consumer
     */
    Consumer<ValueContext> getIndexConsumer();

    /**
     * Context given to the function that fills the index.
     */
    interface ValueContext {

        /**
         * Sets the values of a row
         *
         * @param index              the row index
         * @param indexValueSupplier the supplier of the row values
         */
        void putRow(int index, Supplier<List<?>> indexValueSupplier);

        /**
         * Adds the values of a row after the last row
         *
         * @param indexValueSupplier the supplier of the row values
         */
        void appendRow(Supplier<List<?>> indexValueSupplier);

        /**
         * Gets the data received on an input node
         *
         * @param inputId the input node id
         *
         * @return the input context, or empty when there is no such input
         */
        Optional<ProcessorInputContext> getInputContext(String inputId);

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
         * Gets the input columns selected in a column chooser
         *
         * @param columnChooserId the column chooser step property id
         *
         * @return the selected columns
         */
        List<InputColumn> getColumnFromChooserValues(String columnChooserId);

        /**
         * Gets the value of a step setting field as text
         *
         * @param stepSettingFieldId the step setting field id
         *
         * @return the value, or empty when not set
         */
        Optional<String> getStepSettingFieldValueAsString(String stepSettingFieldId);
    }

    /**
     * Row-based index builder
     */
    interface Builder {

        /**
         * Sets the function that fills the index
         *
         * @param indexConsumer the index consumer
         *
         * @return the final builder
         */
        FinalBuilder provideIndexValues(Consumer<ValueContext> indexConsumer);
    }

    /**
     * Final builder stage
     */
    interface FinalBuilder {

        /**
         * Builds the row-based index
         *
         * @return the index
         */
        RowBasedIndex build();
    }
}
