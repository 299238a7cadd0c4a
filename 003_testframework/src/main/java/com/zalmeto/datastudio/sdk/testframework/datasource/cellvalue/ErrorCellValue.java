package com.zalmeto.datastudio.sdk.testframework.datasource.cellvalue;

import com.zalmeto.datastudio.sdk.api.step.processor.CellValueType;

/**
 * {@link CellValue} instance that represents a string that is returned as an error.
 */
class ErrorCellValue extends AbstractStringCellValue {

  ErrorCellValue(String value) {

    super(value);
  }

  /**
   * The data type stays ALPHANUMERIC, so error text sorts, parses and compares as plain text.
   */
  public CellValueType getType() {

    return CellValueType.ERROR;
  }

  @Override
  public boolean isError() {

    return true;
  }
}
