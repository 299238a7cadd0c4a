/*
 * Presents a row-based index result as a fixed row count plus a function from row number to that
 * row's cell values. Each lookup goes straight to the function.
 */
package com.zalmeto.datastudio.sdk.testframework.testdefinition;

import com.zalmeto.datastudio.sdk.api.step.processor.CellValue;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorIndex;

import java.util.List;
import java.util.function.Function;

public class TfwRowBasedExecutedIndex implements TfwExecutedIndex<Integer, List<CellValue>> {

    private static final StepProcessorIndex.IndexType type = StepProcessorIndex.IndexType.ROW_BASED;

    private final Function<Integer, List<CellValue>> valueFunction;
    /**
     * Reported by getSize; it is supplied by the caller, not derived from the function.
     */
    private final int rowCount;

    public TfwRowBasedExecutedIndex(int rowCount, Function<Integer, List<CellValue>> valueFunction) {
        this.valueFunction = valueFunction;
        this.rowCount = rowCount;
    }

    @Override
    public StepProcessorIndex.IndexType getType() {
        return type;
    }

    @Override
    public List<CellValue> getIndexValue(Integer rowIndex) {
        return valueFunction.apply(rowIndex);
    }

    @Override
    public long getSize() {
        return rowCount;
    }
}
