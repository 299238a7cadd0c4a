/*
 * Wraps a single boolean, where exactly one of isTrue and isFalse holds. The numeric conversions
 * all go through toBigDecimal, which TrueCellValue overrides to give 1 and FalseCellValue to give
 * 0.
 */
package com.zalmeto.datastudio.sdk.testframework.datasource.cellvalue;

import com.zalmeto.datastudio.sdk.api.step.processor.CellValueDataType;
import com.zalmeto.datastudio.sdk.api.step.processor.CellValueType;

import java.math.BigDecimal;
import java.util.Objects;

public class BooleanCellValue extends AbstractCellValue {

  private final boolean value;

  public BooleanCellValue(final boolean value) {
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

    // Because this is the negation of isTrue, one of the two always holds, so AbstractCellValue
    // compares any two such cells as booleans.
    return !isTrue();
  }

  @Override
  public Boolean toObject() {
    return value;
  }


  @Override
  public long toLong() {

    // No toBigDecimal is declared in this class, so the result comes from a subclass override or
    // from the inherited zero.
    return this.toBigDecimal().orElse(BigDecimal.ZERO).longValue();
  }

  @Override
  public int toInt() {

    return this.toBigDecimal().orElse(BigDecimal.ZERO).intValue();
  }

  @Override
  public double toDouble() {

    return this.toBigDecimal().orElse(BigDecimal.ZERO).doubleValue();
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    // The class check keeps a TrueCellValue from equaling a plain BooleanCellValue that holds
    // true.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final BooleanCellValue that = (BooleanCellValue) o;
    return value == that.value;
  }

  @Override
  public int hashCode() {

    return Objects.hash(value);
  }
}
