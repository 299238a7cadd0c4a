/*
 * A cell value wrapping a primitive boolean: it reports the BOOLEAN type, answers isTrue from the
 * flag and isFalse as its negation, and returns the flag boxed from toObject. Equality compares
 * only the flag, and only between instances of the same class.
 */
package com.zalmeto.datastudio.sdk.testframework.datasource.cellvalue;

import com.zalmeto.datastudio.sdk.api.step.processor.CellValueDataType;
import com.zalmeto.datastudio.sdk.api.step.processor.CellValueType;

import java.math.BigDecimal;
import java.util.Objects;

class TfwBooleanCellValue extends TfwAbstractCellValue {

  private final boolean value;

  public TfwBooleanCellValue(boolean value) {
    this.value = value;
  }

  @Override
  public boolean isBoolean() {
    return true;
  }

  public CellValueType getType() {
    return CellValueType.BOOLEAN;
  }

  @Override
  public CellValueDataType getDataType() {
    return CellValueDataType.BOOLEAN;
  }

  @Override
  public final boolean isAlphanumeric() {
    return false;
  }

  @Override
  public final boolean isEmpty() {
    return false;
  }

  @Override
  public boolean isTrue() {
    return value;
  }

  @Override
  public boolean isFalse() {
    // Exactly one of isTrue and isFalse holds, so the base compareTo orders any two of these
    // values by truth, with false first.
    return !isTrue();
  }

  @Override
  public Boolean toObject() {
    return value;
  }

  @Override
  public long toLong() {
    return toBigDecimal().orElse(BigDecimal.ZERO).longValue();
  }

  @Override
  public int toInt() {
    return toBigDecimal().orElse(BigDecimal.ZERO).intValue();
  }

  @Override
  public double toDouble() {
    return toBigDecimal().orElse(BigDecimal.ZERO).doubleValue();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    TfwBooleanCellValue that = (TfwBooleanCellValue) o;
    return value == that.value;
  }

  @Override
  public int hashCode() {
    return Objects.hash(value);
  }
}
