/*
 * Builds an output cell: withValue stores the value and returns this instance as the step offering
 * a style or build, withStyle stores the style, and build wraps both in a new
 * TfwDefaultOutputCell.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.CustomValueStyle;
import com.zalmeto.datastudio.sdk.api.step.processor.OutputCell;
import com.zalmeto.datastudio.sdk.api.step.processor.OutputCellBuilder;

class TfwOutputCellBuilder implements OutputCellBuilder, OutputCellBuilder.Style, OutputCellBuilder.Builder,
    OutputCellBuilder.StyleAndBuilder {

  private Object value;
  private CustomValueStyle style;

  @Override
  public StyleAndBuilder withValue(Object value) {
    this.value = value;
    return this;
  }

  @Override
  public Builder withStyle(CustomValueStyle style) {
    this.style = style;
    return this;
  }

  @Override
  public OutputCell build() {
    return new TfwDefaultOutputCell(value, style);
  }
}
