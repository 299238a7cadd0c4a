/*
 * Holds one non-null string and derives every other answer from it: blank text counts as empty, a
 * fixed set of words reads as true or false, and the number is parsed again on each call. Equality
 * needs both the same text and the same concrete class.
 */
package com.zalmeto.datastudio.sdk.testframework.datasource.cellvalue;

import com.zalmeto.datastudio.sdk.api.step.processor.CellValueDataType;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Objects;
import java.util.Optional;

/**
 * {@link CellValue} base class for string data types, which wraps a {@link java.lang.String} {@code value}.
 */
abstract class AbstractStringCellValue extends AbstractCellValue {

  private final String value;

  AbstractStringCellValue(String value) {

    // A null string fails here with NullPointerException, so later methods use value without
    // checking it.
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

    // Whitespace-only text such as "   " also counts as empty.
    return value.trim().isEmpty();
  }

  @Override
  public boolean isTrue() {

    // Case is ignored, so "yes" and "y" both read as true, while text in neither list, such as
    // "maybe", is neither true nor false.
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

    // Parsing follows the default locale and reads only a leading number, so "12abc" gives 12;
    // text with no leading number gives zero.
    final DecimalFormat decimalFormat = new DecimalFormat();
    decimalFormat.setParseBigDecimal(true);
    try {
      return Optional.of((BigDecimal) decimalFormat.parse(value));
    } catch (Exception e) {
      return Optional.of(BigDecimal.ZERO);
    }
  }

  @Override
  public long toLong() {

    // For "3.9", toBigDecimal gives 3.9 and longValue drops the fraction, giving 3.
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
  public final boolean equals(Object o) {

    if (this == o) {
      return true;
    }
    // The class check keeps a StringCellValue and an ErrorCellValue with the same text unequal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final AbstractStringCellValue that = (AbstractStringCellValue) o;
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
