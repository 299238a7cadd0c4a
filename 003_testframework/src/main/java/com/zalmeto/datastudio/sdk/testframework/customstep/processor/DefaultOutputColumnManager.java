package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.OutputCell;
import com.zalmeto.datastudio.sdk.api.step.processor.OutputCellBuilder;
import com.zalmeto.datastudio.sdk.api.step.processor.OutputColumnManager;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.LongFunction;

/**
 * Implementation of the {@link OutputColumnManager} interface for testing purposes
 * this manager stores the identifiers and their evaluators, which are then called
 * during testing so that the evaluator methods are executed for the given the row number.
 */
class DefaultOutputColumnManager implements OutputColumnManager {

    /**
     * Both maps come from the caller and are written to directly, so the caller sees every
     * registration.
     */
    private final Map<String, LongFunction<?>> rowEvaluators;
    private final Map<String, BiFunction<Long, OutputCellBuilder, OutputCell>> styleRowEvaluators;

    /**
     * The constructor for the OutputColumnManager
     *
     * @param rowEvaluators      the map instance to store identifiers and creator function
     * @param styleRowEvaluators the map instance to store identifiers and creator function with style builder
     */
    DefaultOutputColumnManager(Map<String, LongFunction<?>> rowEvaluators,
                               Map<String, BiFunction<Long, OutputCellBuilder, OutputCell>> styleRowEvaluators) {
        this.rowEvaluators = rowEvaluators;
        this.styleRowEvaluators = styleRowEvaluators;
    }

    /**
     * Identifiers and creator function are stored in {@code rowEvaluators}
     *
     * @param outputColumnName name of the output column
     * @param evaluator        the function take a rowNum as input and return output cell value
     */
    @Override
    public void onValue(String outputColumnName, LongFunction<?> evaluator) {
        // Registering a name again replaces the earlier evaluator. The wrapper adds the column
        // name and row to any failure, giving for example "column: [Score], row index: [4]";
        // Errors pass through unwrapped.
        rowEvaluators.put(outputColumnName, rowNumber -> {
            try {
                return evaluator.apply(rowNumber);
            } catch (Exception e) {
                // Thrown from inside the lambda, so SDKTestException is unchecked; the original
                // exception is kept as the cause.
                throw new SDKTestException("Error while evaluation cell value at column: [" + outputColumnName
                        + "], row index: [" + rowNumber + "]", e);
            }
        });
    }

    /**
     * Identifiers and creator function with {@code OutputCellBuilder} are stored here for testing purposes only
     *
     * @param outputColumnName name of the output column
     * @param evaluator        the method that takes a rowNum and a OutputCellBuilder to return a OutputCell
     */
    @Override
    public void onValue(String outputColumnName, BiFunction<Long, OutputCellBuilder, OutputCell> evaluator) {
        // Same wrapping as the LongFunction overload; this map is separate, so one column name can
        // be held in both.
        styleRowEvaluators.put(outputColumnName, (rowNumber, outputCellBuilder) -> {
            try {
                return evaluator.apply(rowNumber, outputCellBuilder);
            } catch (Exception e) {
                throw new SDKTestException("Error while evaluation cell value at column: [" + outputColumnName
                        + "], row index: [" + rowNumber + "]", e);
            }
        });
    }
}
