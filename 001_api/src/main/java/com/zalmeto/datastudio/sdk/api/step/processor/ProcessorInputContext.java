package com.zalmeto.datastudio.sdk.api.step.processor;

import java.util.List;

/**
 * Data a step receives on one input node.
 */
public interface ProcessorInputContext {

    /**
     * Gets the input columns
     *
     * @return the input columns
     */
    List<InputColumn> getColumns();

    /**
     * Gets the number of input rows
     *
     * @return the row count
     */
    long getRowCount();
}
