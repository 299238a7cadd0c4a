package com.zalmeto.datastudio.sdk.api.step.processor;

/**
 * Value of an output cell with its style.
 */
public interface OutputCell {

    /**
     * Gets the cell value
     *
     * @return the value
     */
    Object getValue();

    /**
     * Gets the cell style
     *
     * @return the style, or null when none was set
     */
    CustomValueStyle getStyle();
}
