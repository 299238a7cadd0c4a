package com.zalmeto.datastudio.sdk.testframework.assertion;

import com.zalmeto.datastudio.sdk.api.step.processor.CustomValueStyle;

/**
 * One cell of a custom step's output: its value and its style.
 */
public interface StepCellResult {

    /**
     * Returns the cell value.
     *
     * @return the value
     */
    Object getValue();

    /**
     * Returns the cell style.
     *
     * @return the style, or null when the cell has none
     */
    CustomValueStyle getStyle();
}
