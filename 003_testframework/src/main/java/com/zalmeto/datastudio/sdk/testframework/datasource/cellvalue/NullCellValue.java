package com.zalmeto.datastudio.sdk.testframework.datasource.cellvalue;

import com.zalmeto.datastudio.sdk.api.step.processor.CellValueDataType;
import com.zalmeto.datastudio.sdk.api.step.processor.CellValueType;

/**
 * {@link CellValue} instance that represents null, where null represents an empty value that has no data type, and is
 * not an alphanumeric string.
 */
class NullCellValue extends AbstractCellValue {

  public CellValueType getType() {

    return CellValueType.NULL;
  }

  @Override
  public CellValueDataType getDataType() {

    return CellValueDataType.NULL;
  }

  @Override
  public boolean isNull() {

    return true;
  }

  /**
   * Counts as empty, but isTrue and isFalse stay false, so null never takes the boolean comparison
   * branch.
   */
  @Override
  public boolean isEmpty() {

    return true;
  }

  /**
   * Returns null whatever type the caller expects.
   */
  @Override
  @SuppressWarnings("unchecked")
  public <T> T toObject() {

    return null;
  }

  @Override
  public final String toString() {

    return "";
  }
}
