package com.zalmeto.datastudio.sdk.testframework.datasource.cellvalue;

import com.zalmeto.datastudio.sdk.api.step.processor.CellValueType;

/**
 * {@link CellValue} instance that represents a standard string value.
 */
class StringCellValue extends AbstractStringCellValue {

  StringCellValue(String value) {

    super(value);
  }

  /**
   * Plain text cell, typed NORMAL, unlike error and warning cells.
   */
  public CellValueType getType() {

    return CellValueType.NORMAL;
  }
}
