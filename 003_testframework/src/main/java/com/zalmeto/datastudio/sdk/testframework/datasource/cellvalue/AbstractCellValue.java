package com.zalmeto.datastudio.sdk.testframework.datasource.cellvalue;

import com.zalmeto.datastudio.sdk.api.step.processor.CellValue;
import com.zalmeto.datastudio.sdk.api.step.processor.CellValueDataType;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nonnull;

/**
 * Base class that defines the default value set for the {@link CellValue} interface, implementing {@link #isEmpty()},
 * {@link #isNumeric()}, etc., and providing generic getter and comparison methods. The {@link
 * #toString()} method should be implemented by subclasses.
 * <p>
 * This abstract class implements the methods that are independent of data type, and delegates others to {@link
 * #compareByDataType(CellValue, boolean)}.
 */
abstract class AbstractCellValue implements CellValue {

  public boolean isNull() {

    return false;
  }

  public boolean isNumeric() {

    return false;
  }

  public boolean isInteger() {

    return false;
  }

  public boolean isDecimal() {

    return false;
  }

  public boolean isAlphanumeric() {

    return false;
  }

  public boolean isDate() {

    return false;
  }

  public boolean isList() {

    return false;
  }

  public boolean isEmpty() {

    return false;
  }

  @Override
  public boolean isTrue() {

    return false;
  }

  @Override
  public boolean isFalse() {

    return false;
  }

  public boolean isBoolean() {

    return false;
  }

  public boolean isError() {

    return false;
  }

  public boolean isWarning() {

    return false;
  }

  public Optional<BigDecimal> toBigDecimal() {

    return Optional.of(BigDecimal.ZERO);
  }

  public Optional<LocalDate> toLocalDate() {

    return Optional.empty();
  }

  public Optional<LocalDateTime> toLocalDateTime() {

    return Optional.empty();
  }

  public Optional<OffsetDateTime> toUtcDateTime() {

    return Optional.empty();
  }

  public long toLong() {

    return this.toBigDecimal().orElse(BigDecimal.ZERO).longValue();
  }

  public int toInt() {

    return this.toBigDecimal().orElse(BigDecimal.ZERO).intValue();
  }

  public double toDouble() {

    return this.toBigDecimal().orElse(BigDecimal.ZERO).doubleValue();
  }

  /**
   * Default implementation for {@code CellValue.compareTo()}.
   *
   * @param other      the other {@link CellValue} to compare with
   * @param ignoreCase whether to ignore case while comparing string data
   * @return an int < 0 if this {@link CellValue} is less than the other, 0 if they are the same, and an int > 0 if
   *     this {@link CellValue} is larger
   */
  public int compareTo(@Nonnull CellValue other, boolean ignoreCase) {

    CellValue that = Objects.requireNonNull(other);
    if (this == that) {
      return 0;
    }

    // Text such as "Y" or "0", and numbers whose integer part is 1 or 0, also count as true or
    // false here. Such values compare as booleans before their data types are looked at: false
    // before true, and two trues or two falses are equal.
    if (this.isTrue() || this.isFalse()) {
      if (that.isTrue() || that.isFalse()) {
        return Boolean.compare(this.isTrue(), that.isTrue());
      }
    }

    // Finally compare by data type
    return compareByDataType(that, ignoreCase);
  }

  @Override
  public int compareTo(@Nonnull CellValue other) {

    return this.compareTo(other, false);
  }

  /**
   * Compare with another {@link CellValue} by comparing the data types.
   *
   * @param that       the other {@link CellValue} to compare to
   * @param ignoreCase whether to ignore case when comparing string data
   * @return an int < 0 if this {@link CellValue} is less than the other, 0 if they are the same, and an int > 0 if
   *     this {@link CellValue} is larger
   */
  int compareByDataType(@Nonnull CellValue that, boolean ignoreCase) {

    final CellValueDataType thisDataType = this.getDataType();
    final CellValueDataType thatDataType = that.getDataType();
    // Numbers compare by value, so 1.0 and 1.00 give 0. Dates compare as instants.
    if (thisDataType == thatDataType) {
      switch (thisDataType) {
        case NUMBER:
          return ((BigDecimal) this.toObject()).compareTo((BigDecimal) that.toObject());
        case DATE:
          return ((OffsetDateTime) this.toObject()).compareTo((OffsetDateTime) that.toObject());

        case ALPHANUMERIC:
        case BOOLEAN:
        default:
          // Text compares by UTF-16 code units, so "10" sorts before "9" and "Z" before "a" unless
          // ignoreCase is set.
          return ignoreCase ? this.toString().compareToIgnoreCase(that.toString()) : this.toString().compareTo(that.toString());
      }
    } else {
      // Values of different types never compare by content. Their order is fixed by each type's
      // sort ordinal.
      return Integer.compare(thisDataType.getSortOrdinal(), thatDataType.getSortOrdinal());
    }
  }
}
