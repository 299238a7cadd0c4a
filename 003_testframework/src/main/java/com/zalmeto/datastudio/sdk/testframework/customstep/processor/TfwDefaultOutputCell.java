/*
 * Holds a cell value and its style as set by TfwOutputCellBuilder; the getters return both
 * unchanged, with no defaults applied.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.CustomValueStyle;
import com.zalmeto.datastudio.sdk.api.step.processor.OutputCell;

class TfwDefaultOutputCell implements OutputCell {

  private final Object value;
  private final CustomValueStyle style;

  TfwDefaultOutputCell(Object value, CustomValueStyle style) {
    this.value = value;
    this.style = style;
  }

  @Override
  public Object getValue() {
    return value;
  }

  @Override
  public CustomValueStyle getStyle() {
    return style;
  }
}
