/*
 * Records per-column cell evaluators into two caller-owned maps, one for plain values and one for
 * styled cells. Nothing is evaluated here: each onValue wraps the given function and stores it
 * under the column name, replacing any earlier evaluator for that column, and the map holder calls
 * it later per row. The wrappers pass SDKTestException through and turn other exceptions into one
 * naming column and row.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.OutputCell;
import com.zalmeto.datastudio.sdk.api.step.processor.OutputCellBuilder;
import com.zalmeto.datastudio.sdk.api.step.processor.OutputColumnManager;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.LongFunction;

class TfwOutputColumnManager implements OutputColumnManager {

  private final Map<String, LongFunction<?>> rowEvaluators;
  private final Map<String, BiFunction<Long, OutputCellBuilder, OutputCell>> styleRowEvaluators;

  TfwOutputColumnManager(Map<String, LongFunction<?>> rowEvaluators,
                         Map<String, BiFunction<Long, OutputCellBuilder, OutputCell>> styleRowEvaluators) {
    this.rowEvaluators = rowEvaluators;
    this.styleRowEvaluators = styleRowEvaluators;
  }

  @Override
  @SuppressWarnings("Duplicates")
  public void onValue(String outputColumnName, LongFunction<?> evaluator) {
    rowEvaluators.put(outputColumnName, rowNumber -> {
      try {
        return evaluator.apply(rowNumber);
      } catch (SDKTestException e) {
        throw e;
      } catch (Exception e) {
        // For column total at row 7 the message reads "Error while evaluation cell value at
        // column: [total], row index: [7]", with the original exception kept as cause.
        throw new SDKTestException(
            "Error while evaluation cell value at column: [" + outputColumnName
                + "], row index: [" + rowNumber + "]", e);
      }
    });
  }

  @Override
  @SuppressWarnings("Duplicates")
  public void onValue(String outputColumnName, BiFunction<Long, OutputCellBuilder, OutputCell> evaluator) {
    styleRowEvaluators.put(outputColumnName,
        (rowNumber, outputCellBuilder) -> {
          try {
            return evaluator.apply(rowNumber, outputCellBuilder);
          } catch (SDKTestException e) {
            throw e;
          } catch (Exception e) {
            throw new SDKTestException(
                "Error while evaluation cell value at column: [" + outputColumnName
                    + "], row index: [" + rowNumber + "]", e);
          }
        });
  }
}
