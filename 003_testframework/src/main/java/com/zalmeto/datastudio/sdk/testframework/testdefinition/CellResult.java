/*
 * Holds one cell's value and style, each returned unchanged by its StepCellResult getter.
 */
package com.zalmeto.datastudio.sdk.testframework.testdefinition;

import com.zalmeto.datastudio.sdk.api.step.processor.CustomValueStyle;
import com.zalmeto.datastudio.sdk.testframework.assertion.StepCellResult;

/**
 * Default representation of {@link StepCellResult}.
 * This would be similar to {@link com.zalmeto.datastudio.sdk.api.step.processor.OutputCell}
 */
public class CellResult implements StepCellResult {

    private final Object cellValue;
    private final CustomValueStyle cellStyle;

    @Override
    public Object getValue() {
        return cellValue;
    }

    @Override
    public CustomValueStyle getStyle() {
        return cellStyle;
    }

    /**
     * Both arguments are stored as given, with no null check, so a null value or style comes back
     * as null from the getters.
     */
    public CellResult(Object cellValue, CustomValueStyle cellStyle) {
        this.cellValue = cellValue;
        this.cellStyle = cellStyle;
    }
}
