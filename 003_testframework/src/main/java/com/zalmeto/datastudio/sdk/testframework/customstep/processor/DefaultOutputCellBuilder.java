package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.CustomValueStyle;
import com.zalmeto.datastudio.sdk.api.step.processor.OutputCell;
import com.zalmeto.datastudio.sdk.api.step.processor.OutputCellBuilder;

/**
 * Implementation of the OutputCellBuilder interface
 */
class DefaultOutputCellBuilder implements OutputCellBuilder, OutputCellBuilder.Style,
        OutputCellBuilder.Builder, OutputCellBuilder.StyleAndBuilder {

    /**
     * Fields persist across build calls, so one builder can produce several cells, each a snapshot
     * of the current value and style.
     */
    private Object value;
    private CustomValueStyle style;

    /**
     * Method for setting the value in the output column cell for testing purposes
     *
     * @param value the object that stores data in the output column cell
     * @return the Builder and Style of the output column cell
     */
    @Override
    public StyleAndBuilder withValue(Object value) {
        // Returns the step that allows either a style or an immediate build, so the style is
        // optional.
        this.value = value;
        return this;
    }

    /**
     * Method for setting the style in the output column cell for testing purposes
     *
     * @param style the {@link CustomValueStyle} class which describes the formatting of the output column cell
     * @return the Builder of the output column cell
     */
    @Override
    public Builder withStyle(CustomValueStyle style) {
        this.style = style;
        return this;
    }

    /**
     * Method to build the {@link DefaultOutputCell}
     *
     * @return the output column cell
     */
    @Override
    public OutputCell build() {
        // A new cell on each call; the style is null if withStyle was never called.
        return new DefaultOutputCell(this.value, this.style);
    }

}
