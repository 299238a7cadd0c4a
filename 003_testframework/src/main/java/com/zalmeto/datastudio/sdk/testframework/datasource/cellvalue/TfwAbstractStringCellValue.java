/*
 * Text cell values holding a non-null string: they report the ALPHANUMERIC type, treat fixed words
 * as true or false, and parse numbers with a default-locale DecimalFormat. Equality needs the same
 * concrete class and identical text, so two different subclasses with equal text are not equal.
 */
package com.zalmeto.datastudio.sdk.testframework.datasource.cellvalue;

import com.zalmeto.datastudio.sdk.api.step.processor.CellValueDataType;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Objects;
import java.util.Optional;

abstract class TfwAbstractStringCellValue extends TfwAbstractCellValue {
  private final String value;

  TfwAbstractStringCellValue(String value) {
    // A null value is rejected here with NullPointerException, so the methods below never check
    // for null.
    this.value = Objects.requireNonNull(value);
  }

  @Override
  public CellValueDataType getDataType() {
    return CellValueDataType.ALPHANUMERIC;
  }

  @Override
  public final boolean isAlphanumeric() {
    return true;
  }

  @Override
  public final boolean isEmpty() {
    // The text is trimmed first, so "  " counts as empty.
    return value.trim().isEmpty();
  }

  @Override
  public boolean isTrue() {
    // Matching ignores case, so "yes" and "t" are true; text in neither list, such as "2", is
    // neither true nor false.
    switch (value.toUpperCase()) {
      case "TRUE":
      case "T":
      case "YES":
      case "Y":
      case "1":
        return true;
      default:
        return false;
    }
  }

  @Override
  public boolean isFalse() {
    switch (value.toUpperCase()) {
      case "FALSE":
      case "F":
      case "NO":
      case "N":
      case "0":
        return true;
      default:
        return false;
    }
  }

  @Override
  public String toObject() {
    return value;
  }

  @Override
  public Optional<BigDecimal> toBigDecimal() {
    DecimalFormat format = new DecimalFormat();
    format.setParseBigDecimal(true);
    try {
      // parse reads the longest numeric prefix with the locale's grouping, so "12abc" gives 12
      // and, in an English locale, "1,234" gives 1234. Text with no leading number throws and
      // becomes zero, the same result as "0".
      return Optional.of((BigDecimal) format.parse(value));
    } catch (Exception e) {
      return Optional.of(BigDecimal.ZERO);
    }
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
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    TfwAbstractStringCellValue that = (TfwAbstractStringCellValue) o;
    return value.equals(that.value);
  }

  @Override
  public final int hashCode() {
    return Objects.hash(value);
  }

  @Override
  public String toString() {
    return value;
  }
}
