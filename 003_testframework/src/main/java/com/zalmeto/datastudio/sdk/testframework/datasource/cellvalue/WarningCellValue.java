/*
 * A string cell that reports isWarning as true and keeps all other string behavior from
 * AbstractStringCellValue.
 */
package com.zalmeto.datastudio.sdk.testframework.datasource.cellvalue;

import com.zalmeto.datastudio.sdk.api.step.processor.CellValueType;

/**
 * @see ErrorCellValue
 */
class WarningCellValue extends AbstractStringCellValue {

  WarningCellValue(String value) {

    super(value);
  }

  public CellValueType getType() {

    return CellValueType.WARNING;
  }

  @Override
  public boolean isWarning() {

    return true;
  }

}
