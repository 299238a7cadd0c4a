package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.CustomValueStyle;
import com.zalmeto.datastudio.sdk.api.step.processor.OutputCell;

/**
 * Implementation of the OutputCell interface
 */
class DefaultOutputCell implements OutputCell {

    /**
     * Immutable; value and style are stored as given, and either may be null.
     */
    private final Object value;
    private final CustomValueStyle style;

    /**
     * Construct a new {@link OutputCell}
     *
     * @param value      the object that stores data in the output column cell
     * @param valueStyle the style of the output column cell
     */
    DefaultOutputCell(Object value, CustomValueStyle valueStyle) {
        this.value = value;
        // A cell built without withStyle carries a null style.
        this.style = valueStyle;
    }

    /**
     * @return the Object of the computed cell value
     */
    @Override
    public Object getValue() {
        return value;
    }

    /**
     * @return the style of the computed cell value
     */
    @Override
    public CustomValueStyle getStyle() {
        return style;
    }
}
