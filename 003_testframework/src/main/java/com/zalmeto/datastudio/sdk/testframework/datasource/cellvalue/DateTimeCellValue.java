/*
 * Stores a point in time as an OffsetDateTime at UTC, built from an offset date-time, a local
 * date-time or a bare date, and remembers whether it came from a bare date. The date getters read
 * the stored UTC fields. toString chooses one of three patterns, first by that flag and then by
 * whether any fraction of a second is set.
 */
package com.zalmeto.datastudio.sdk.testframework.datasource.cellvalue;

import com.zalmeto.datastudio.sdk.api.step.processor.CellValueDataType;
import com.zalmeto.datastudio.sdk.api.step.processor.CellValueType;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Objects;
import java.util.Optional;

/**
 * {@link CellValue} instance that represents a date data value, held in UTC. Values created from a date without a
 * time are formatted without a time; other values are formatted with milliseconds when they have a fraction of a
 * second.
 */
class DateTimeCellValue extends AbstractCellValue {

  /**
   * The X pattern letter prints Z for the UTC offset, and the month text follows the default
   * locale.
   */
  private static final DateTimeFormatter FULL = DateTimeFormatter.ofPattern("dd-MMM-yyyy [HH:mm:ss[.SSS]]X");
  private static final DateTimeFormatter NO_MILLIS = DateTimeFormatter.ofPattern("dd-MMM-yyyy [HH:mm:ss]X");
  private static final DateTimeFormatter NO_TIME = DateTimeFormatter.ofPattern("dd-MMM-yyyy");

  private final OffsetDateTime value;
  private final boolean noTime;

  DateTimeCellValue(OffsetDateTime value) {

    // The conversion keeps the instant, so 10:00 at +02:00 is stored as 08:00 at UTC.
    this.value = Objects.requireNonNull(value).withOffsetSameInstant(ZoneOffset.UTC);
    this.noTime = false;
  }

  DateTimeCellValue(LocalDateTime value) {

    Objects.requireNonNull(value);
    // The wall time is kept unchanged and taken to be UTC, with no zone conversion.
    this.value = OffsetDateTime.of(value, ZoneOffset.UTC);
    this.noTime = false;
  }

  DateTimeCellValue(LocalDate value) {

    Objects.requireNonNull(value);
    this.value = OffsetDateTime.of(value, LocalTime.MIDNIGHT, ZoneOffset.UTC);
    // Only this constructor sets noTime, so toString prints the day without a time.
    this.noTime = true;
  }

  public CellValueType getType() {

    return CellValueType.NORMAL;
  }

  @Override
  public CellValueDataType getDataType() {

    return CellValueDataType.DATE;
  }

  @Override
  public boolean isDate() {

    return true;
  }

  @Override
  public OffsetDateTime toObject() {

    return value;
  }

  @Override
  public Optional<LocalDate> toLocalDate() {

    return Optional.of(value.toLocalDate());
  }

  @Override
  public Optional<LocalDateTime> toLocalDateTime() {

    return Optional.of(value.toLocalDateTime());
  }

  @Override
  public Optional<OffsetDateTime> toUtcDateTime() {

    return Optional.of(value);
  }

  @Override
  public boolean equals(Object o) {

    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final DateTimeCellValue that = (DateTimeCellValue) o;
    // noTime plays no part in equality, so a bare date equals that day's UTC midnight date-time
    // even though the two print differently.
    return value.equals(that.value);
  }

  @Override
  public int hashCode() {

    return Objects.hash(value);
  }

  @Override
  public String toString() {

    // The flag is checked first, so a bare date never shows a time. Otherwise a nano value of
    // 123456789 prints as .123, because the pattern keeps only milliseconds, and a zero nano value
    // drops the fraction.
    if (noTime) {
      return NO_TIME.format(value);
    } else if (value.getNano() == 0) {
      return NO_MILLIS.format(value);
    } else {
      return FULL.format(value);
    }
  }
}
