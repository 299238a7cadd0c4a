/*
 * Default cell-value behaviour for subclasses to override: every type test answers false, date
 * conversions are empty, and the long, int and double values come from toBigDecimal. compareTo
 * orders two values that are each true or false by their truth. All other pairs go to
 * compareByDataType, which compares values of the same type by number, date or text, and values of
 * different types by sort ordinal.
 */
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

/** Base CellValue implementation providing default behaviour. */
abstract class TfwAbstractCellValue implements CellValue {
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

  /**
   * orElse covers a subclass whose toBigDecimal is empty, and longValue drops any fraction, so 2.9
   * gives 2.
   */
  public long toLong() {
    return toBigDecimal().orElse(BigDecimal.ZERO).longValue();
  }

  public int toInt() {
    return toBigDecimal().orElse(BigDecimal.ZERO).intValue();
  }

  public double toDouble() {
    return toBigDecimal().orElse(BigDecimal.ZERO).doubleValue();
  }

  public int compareTo(@Nonnull CellValue that, boolean ignoreCase) {
    Objects.requireNonNull(that);
    if (this == that) {
      return 0;
    }
    // boolean-like values order false before true
    if ((this.isTrue() || this.isFalse())
        && (that.isTrue() || that.isFalse())) {
      // false sorts before true, and mixed kinds meet here too: a string cell "Y" against a
      // boolean true gives 0.
      return Boolean.compare(this.isTrue(), that.isTrue());
    }
    return compareByDataType(that, ignoreCase);
  }

  @Override
  public int compareTo(@Nonnull CellValue that) {
    return this.compareTo(that, false);
  }

  int compareByDataType(@Nonnull CellValue that, boolean ignoreCase) {
    CellValueDataType thisDataType = this.getDataType();
    CellValueDataType thatDataType = that.getDataType();
    if (thisDataType == thatDataType) {
      switch (thisDataType) {
        case NUMBER:
          // The casts rely on toObject returning BigDecimal for NUMBER and OffsetDateTime for
          // DATE; BigDecimal.compareTo ignores scale, so 1.0 and 1 compare as 0.
          return ((BigDecimal) this.toObject()).compareTo((BigDecimal) that.toObject());
        case DATE:
          return ((OffsetDateTime) this.toObject()).compareTo((OffsetDateTime) that.toObject());
        default:
          // Text is compared case-insensitively only when ignoreCase is set: "apple" against
          // "Banana" is negative with ignoreCase but positive without, since 'a' sorts after 'B'.
          return ignoreCase ? this.toString().compareToIgnoreCase(that.toString())
              : this.toString().compareTo(that.toString());
      }
    } else {
      return Integer.compare(thisDataType.getSortOrdinal(), thatDataType.getSortOrdinal());
    }
  }
}
