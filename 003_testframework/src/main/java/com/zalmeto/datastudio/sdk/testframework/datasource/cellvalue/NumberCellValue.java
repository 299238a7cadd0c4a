/*
 * Wraps a non-null BigDecimal that the truth tests, the integer test and the conversions all read.
 * Equality follows BigDecimal.equals, so scale counts.
 */
package com.zalmeto.datastudio.sdk.testframework.datasource.cellvalue;

import com.zalmeto.datastudio.sdk.api.step.processor.CellValueDataType;
import com.zalmeto.datastudio.sdk.api.step.processor.CellValueType;

import java.math.BigDecimal;
import java.util.Objects;
import java.util.Optional;

class NumberCellValue extends AbstractCellValue {

  private final BigDecimal value;

  NumberCellValue(BigDecimal value) {

    this.value = Objects.requireNonNull(value);
  }

  public final CellValueType getType() {

    return CellValueType.NORMAL;
  }

  @Override
  public CellValueDataType getDataType() {

    return CellValueDataType.NUMBER;
  }

  @Override
  public boolean isInteger() {

    // Because the test uses scale, 5 is an integer but 5.0 is not, although both hold the same
    // amount.
    return value.scale() == 0;
  }

  @Override
  public boolean isDecimal() {

    return true;
  }

  @Override
  public final boolean isNumeric() {

    return true;
  }

  @Override
  public final boolean isTrue() {

    // intValue drops the fraction, so 1.7 counts as true and 0.4 as false, while 2 is neither.
    return value.intValue() == 1;
  }

  @Override
  public final boolean isFalse() {

    return value.intValue() == 0;
  }

  @Override
  public final Optional<BigDecimal> toBigDecimal() {

    return Optional.of(value);
  }

  @Override
  public final BigDecimal toObject() {

    return value;
  }

  @Override
  public final long toLong() {
  
    return value.longValue();
  }

  @Override
  public final int toInt() {
  
    return value.intValue();
  }

  @Override
  public final double toDouble() {
  
    return value.doubleValue();
  }

  @Override
  public final boolean equals(Object o) {

    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final NumberCellValue that = (NumberCellValue) o;
    // BigDecimal.equals also compares scale, so 2.0 and 2.00 are unequal here, while compareTo in
    // AbstractCellValue gives 0 for them.
    return value.equals(that.value);
  }

  @Override
  public final int hashCode() {

    return Objects.hash(value);
  }

  @Override
  public final String toString() {

    // BigDecimal.toString can use exponent form, so a value built from "1E+3" prints as 1E+3.
    return value.toString();
  }
}
