package com.zalmeto.datastudio.sdk.api.step.processor;

/**
 * Index a step computes before its outputs, to look values up while processing.
 */
public interface StepProcessorIndex {

    /**
     * Gets the index type
     *
     * @return the index type
     */
    IndexType getType();

    /**
     * Index builder
     */
    interface Builder {

        /**
         * Starts a row-based index
         *
         * @return the row-based index builder
         */
        RowBasedIndex.Builder indexTypeRows();
    }

    /**
     * Kind of an index.
     */
    enum IndexType {

        /**
         * An index holding a list of values per row
         */
        ROW_BASED
    }
}
