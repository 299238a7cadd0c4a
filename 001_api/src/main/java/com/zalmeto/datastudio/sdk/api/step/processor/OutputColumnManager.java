package com.zalmeto.datastudio.sdk.api.step.processor;

import java.util.function.BiFunction;
import java.util.function.LongFunction;

/**
 * Registers the functions computing the values of output columns.
 */
public interface OutputColumnManager {

    /**
     * Sets the function computing the value of an output column at a row
     *
     * @param outputColumnName the output column name
     * @param evaluator        the function from the row index to the value
     */
    void onValue(String outputColumnName, LongFunction<?> evaluator);

    /**
     * Sets the function computing the styled cell of an output column at a row
     *
     * @param outputColumnName the output column name
     * @param evaluator        the function from the row index and a cell builder to the cell
     */
    void onValue(String outputColumnName, BiFunction<Long, OutputCellBuilder, OutputCell> evaluator);
}
