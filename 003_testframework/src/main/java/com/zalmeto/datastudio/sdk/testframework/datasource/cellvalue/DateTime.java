package com.zalmeto.datastudio.sdk.testframework.datasource.cellvalue;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.time.temporal.Temporal;
import java.time.temporal.TemporalField;
import java.time.temporal.TemporalUnit;
import java.time.temporal.UnsupportedTemporalTypeException;
import java.util.Objects;

import javax.annotation.Nonnull;

/**
 * Encapsulates a {@link LocalDateTime} value that can include varying levels of detail
 * from just a date, up to full date and time.
 */
@Deprecated
public final class DateTime implements Comparable<DateTime>, Temporal {

  private static final String TIME_PATTERN = "HH:mm:ss";

  private static final String TIME_MILLIS_PATTERN = "HH:mm:ss.SSS";

  private static final String DATE_PATTERN = "dd-MMM-yyyy";

  /**
   * The offset with a colon ("Z" or "+02:00") is followed by the region id in brackets, for
   * example "Z[UTC]".
   */
  private static final String ZONE_PATTERN = "XXXXX'['VV']'";

  /** Default value to interpret date/time values with no specific zone */

  private static final ZoneId UTC = ZoneId.of("UTC");

  /**
   * The optional time forms are tried longest first. If " HH:mm" came first, "10:30:15" would stop
   * after "10:30" and leave ":15" unparsed. Missing time fields default to 0.
   */
  private static final DateTimeFormatter PARSE_FORMATTER = new DateTimeFormatterBuilder()
      .appendPattern("yyyy-MM-dd[ HH:mm:ss.SSS][ HH:mm:ss][ HH:mm]")
      .parseDefaulting(ChronoField.HOUR_OF_DAY, 0)
      .parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0)
      .parseDefaulting(ChronoField.SECOND_OF_MINUTE, 0)
      .toFormatter();

  private final LocalDate date;

  /**
   * Null means the value is date-only.
   */
  private final LocalTime time;

  /**
   * Affects formatting only. It is not part of equals or hashCode.
   */
  private final boolean hasMillis;


  /**
   * Constructs a new {@link DateTime} instance using the provided arguments. Separate date and time
   * fields are used to avoid the need to have zone information for the time.
   *
   * @param date     the date field; must be non-null
   * @param time     the time field; if null, indicates that the time is not applicable
   * @param hasMillis true if the millis value is to be used in time based formatting
   */
  private DateTime(LocalDate date, LocalTime time, boolean hasMillis) {
    this.date = date;
    this.time = time;
    // Cleared when there is no time, so a date-only value never prints milliseconds.
    this.hasMillis = hasMillis && (time != null);  // must have a valid time value
  }

  /**
   * Returns a {@link DateTime} instance using the supplied ISO-8601 format values.
   *
   * @param localDateTime the date/time portion to use
   * @param hasMillis     true if the millis value is to be used in time based formatting
   * @return a {@link DateTime} instance
   */
  public static DateTime of(final LocalDateTime localDateTime, boolean hasMillis) {
    return new DateTime(localDateTime.toLocalDate(), localDateTime.toLocalTime(), hasMillis);
  }

  /**
   * Returns a {@link DateTime} instance using the supplied ISO-8601 format values.
   *
   * @param localDateTime the date/time portion to use
   * @return a {@link DateTime} instance
   */
  public static DateTime of(final LocalDateTime localDateTime) {
    return of(localDateTime, false);
  }

  /**
   * Returns a {@link DateTime} instance using the supplied date values.
   *
   * @param year       the year; from MIN_YEAR to MAX_YEAR
   * @param month      the month of year; from 1 (January) to 12 (December)
   * @param dayOfMonth the day of month; from 1 to 31
   * @return a {@link DateTime} instance
   */
  public static DateTime of(final int year, final int month, final int dayOfMonth) {
    // The only factory that leaves the time null. Every other factory and parse always set a time.
    return new DateTime(LocalDate.of(year, month, dayOfMonth), null, false);
  }

  /**
   * Returns a {@link DateTime} instance using the supplied date and time values.
   *
   * @param year       the year; from MIN_YEAR to MAX_YEAR
   * @param month      the month of year; from 1 (January) to 12 (December)
   * @param dayOfMonth the day of month; from 1 to 31
   * @param hour       the hour; from 0 to 23
   * @param minute     the minute; from 0 to 59
   * @return a {@link DateTime} instance
   */
  public static DateTime of(final int year, final int month, final int dayOfMonth,
      final int hour, final int minute) {
    return new DateTime(LocalDate.of(year, month, dayOfMonth), LocalTime.of(hour, minute), false);
  }

  /**
   * Returns a {@link DateTime} instance using the supplied date and time values.
   *
   * @param year       the year; from MIN_YEAR to MAX_YEAR
   * @param month      the month of year; from 1 (January) to 12 (December)
   * @param dayOfMonth the day of month; from 1 to 31
   * @param hour       the hour; from 0 to 23
   * @param minute     the minute; from 0 to 59
   * @param second     the second; from 0 to 59
   * @return a {@link DateTime} instance
   */
  public static DateTime of(final int year, final int month, final int dayOfMonth,
      final int hour, final int minute, final int second) {
    return new DateTime(LocalDate.of(year, month, dayOfMonth),
        LocalTime.of(hour, minute, second), false);
  }

  /**
   * Returns a {@link DateTime} instance using the supplied date and time values.
   *
   * @param year        the year; from MIN_YEAR to MAX_YEAR
   * @param month       the month of year; from 1 (January) to 12 (December)
   * @param dayOfMonth  the day of month; from 1 to 31
   * @param hour        the hour; from 0 to 23
   * @param minute      the minute; from 0 to 59
   * @param second      the second; from 0 to 59
   * @param milliSecond the millisecond; from 0 to 999
   * @return a {@link DateTime} instance
   */
  public static DateTime of(final int year, final int month, final int dayOfMonth,
      final int hour, final int minute, final int second, final int milliSecond) {
    // The millisecond is scaled to nanoseconds, so 999 becomes 999_000_000. Values outside 0 to
    // 999 make LocalTime.of throw DateTimeException.
    return new DateTime(LocalDate.of(year, month, dayOfMonth),
        LocalTime.of(hour, minute, second, milliSecond * 1_000_000), true);
  }

  /**
   * Returns a {@link DateTime} parsed from the supplied string.
   *
   * @param text      text to parse (yyyy-MM-dd with optional time)
   * @param hasMillis true if the millis value is to be used in time based formatting
   * @return the parsed {@link DateTime} instance
   */
  public static DateTime parse(final String text, boolean hasMillis) {
    // Throws DateTimeParseException if the text does not match. Date-only text such as
    // "2022-01-22" still gets time 00:00, not a null time.
    final LocalDateTime ldt = LocalDateTime.parse(text, PARSE_FORMATTER);
    return new DateTime(ldt.toLocalDate(), ldt.toLocalTime(), hasMillis);
  }

  /**
   * Returns a {@link DateTime} parsed from the supplied string.
   *
   * @param text text to parse (yyyy-MM-dd with optional time)
   * @return the parsed {@link DateTime} instance
   */
  public static DateTime parse(final String text) {
    return parse(text, false);
  }

  /**
   * Get the date.
   *
   * @return get the date (year, month, day)
   */
  public LocalDate getDate() {
    return date;
  }

  /**
   * Get the time.
   *
   * @return the time (hour, minute, second)
   */
  public LocalTime getTime() {
    return time;
  }

  /**
   * True if the millis value is to be used in time based formatting.
   *
   * @return true if millis are used
   */
  public boolean hasMillis() {
    return hasMillis;
  }

  /**
   * Constrains the {@link DateTime} to the supplied zone.
   * This method does not modify the current {@link DateTime} object.
   *
   * @param zone the zone to use
   * @return a constrained {@link DateTime} instance
   */
  public DateTime atZone(final ZoneId zone) {
    // Returns the same instance when there is no time to shift or no shift is needed.
    if (time == null || zone == null || zone.equals(UTC)) {
      return this;
    }
    // interpret the local value as UTC and shift it into the target zone
    return of(ZonedDateTime.of(toLocalDateTime(), UTC)
        .withZoneSameInstant(zone)
        .toLocalDateTime(), hasMillis);
  }

  /**
   * Returns this {@link DateTime} object as a {@link LocalDateTime} object.
   *
   * @return the date/time as a {@link LocalDateTime}
   */
  public LocalDateTime toLocalDateTime() {
    if (time == null) {
      // A date-only value is treated as midnight.
      return date.atStartOfDay();
    }
    return LocalDateTime.of(date, time);
  }

  /**
   * Returns this {@link DateTime} object as a {@link ZonedDateTime} object.
   *
   * @param zone zone in which the date/time should be interpreted
   * @return the date/time as a {@link ZonedDateTime}
   */
  public ZonedDateTime toZonedDateTime(final ZoneId zone) {
    return ZonedDateTime.of(toLocalDateTime(), zone);
  }

  /**
   * Returns an {@link Instant} object representing this value in the supplied zone.
   * This method does not modify the current {@link DateTime} object.
   *
   * @param zone zone in which the date/time should be interpreted
   * @return the corresponding {@link Instant} object
   */
  public Instant toInstant(final ZoneId zone) {
    final LocalDateTime ldt = this.toLocalDateTime();
    // The offset comes from the zone's rules for this local time. A time in a gap or overlap gets
    // the offset in force before the transition.
    return ldt.toInstant(zone.getRules().getOffset(ldt));
  }

  /**
   * Returns an date/time string representation of the date and, if supplied, time and zone fields.
   * The format depends on the fields supplied in this object:
   * <ul>
   * <li>if no time, date only (example: 22-Jan-2022)</li>
   * <li>if no zone, date and time (example: 22-Jan-2022 23:59:59)</li>
   * <li>date, time and zone (example: 22-Jan-2022 23:59:59Z[UTC])</li>
   * </ul>
   *
   * @param zone zone for which fields are outputted
   * @return a string representation of this object
   */
  public String toString(final ZoneId zone) {
    final DateTimeFormatter fmt = getDateTimeFormatter(this, zone);

    // With no zone, the pattern has no offset or region part.
    if (zone == null) {
      return this.toLocalDateTime().format(fmt);
    }

    // convert from UTC to the requested zone
    final DateTime timeInZone = zone.equals(UTC) ? this : this.atZone(zone);
    // The shifted local value is labelled with the zone. A value at 10:00 with zone "+02:00"
    // prints as 12:00 with "+02:00[+02:00]".
    return timeInZone.toZonedDateTime(zone).format(fmt);
  }

  /**
   * Returns a string representation of this value in UTC.
   *
   * @return the string representation of this value
   */
  @Override
  public String toString() {
    // The default form includes the zone, so any value with a time ends in "Z[UTC]".
    return this.toString(UTC);
  }

  @Override
  public int compareTo(@Nonnull DateTime that) {
    Objects.requireNonNull(that);

    if (this == that) {
      return 0;
    }

    int cmp = this.getDate().compareTo(that.getDate());
    if (cmp != 0) {
      return cmp;
    }

    final LocalTime thisTime = this.getTime();
    final LocalTime thatTime = that.getTime();
    // This covers two date-only values. Two equal non-null times fall through and compare as 0
    // below.
    if (thisTime == thatTime) {
      return 0;
    }

    // A missing time counts as midnight. A date-only value therefore compares as 0 with the same
    // date at 00:00, while equals() returns false for that pair.
    final LocalTime t1 = thisTime == null ? LocalTime.MIDNIGHT : thisTime;
    final LocalTime t2 = thatTime == null ? LocalTime.MIDNIGHT : thatTime;

    return t1.compareTo(t2);
  }

  @Override
  public boolean isSupported(final TemporalUnit unit) {
    // LocalTime.MIN is used as a probe because time may be null. Support never depends on whether
    // a time is set.
    return date.isSupported(unit) || LocalTime.MIN.isSupported(unit);
  }

  @Override
  public DateTime with(final TemporalField field, final long newValue) {
    if (date.isSupported(field)) {
      // Date fields leave the time untouched, including a null time.
      return new DateTime(date.with(field, newValue), time, hasMillis);

    } else if (LocalTime.MIN.isSupported(field)) {
      // Setting a time field on a date-only value starts from midnight, so the result gains a
      // time.
      return new DateTime(date, (time == null ? LocalTime.MIDNIGHT : time)
          .with(field, newValue), hasMillis);

    } else {
      throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
    }

  }

  @Override
  public DateTime plus(final long amountToAdd, final TemporalUnit unit) {
    if (date.isSupported(unit)) {
      // Date-based units keep a null time null.
      return new DateTime(date.plus(amountToAdd, unit), time, hasMillis);

    } else if (LocalTime.MIN.isSupported(unit)) {
      // Time units go through LocalDateTime and may roll the date: 23:30 plus one hour is 00:30
      // the next day. A date-only value gains a time.
      return of(toLocalDateTime().plus(amountToAdd, unit), hasMillis);

    } else {
      throw new UnsupportedTemporalTypeException("Unsupported unit: " + unit);
    }

  }

  @Override
  public long until(final Temporal endExclusive, final TemporalUnit unit) {
    if (date.isSupported(unit) || LocalTime.MIN.isSupported(unit)) {
      return this.toLocalDateTime().until(endExclusive, unit);
    }

    throw new UnsupportedTemporalTypeException("Unsupported unit: " + unit);
  }

  @Override
  public boolean isSupported(final TemporalField field) {
    return date.isSupported(field) || LocalTime.MIN.isSupported(field);
  }

  @Override
  public long getLong(final TemporalField field) {
    if (date.isSupported(field)) {
      return date.getLong(field);

    } else if (LocalTime.MIN.isSupported(field)) {
      // A date-only value reads its time fields as those of midnight, which are all 0.
      return (time == null ? LocalTime.MIN : time).getLong(field);

    } else {
      throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
    }
  }

  @Override
  public boolean equals(final Object that) {
    if (this == that) {
      return true;
    }

    if (that == null || getClass() != that.getClass()) {
      return false;
    }

    final DateTime dateTime = (DateTime) that;
    // hasMillis is ignored, so values differing only in millisecond formatting are equal.
    return Objects.equals(date, dateTime.date) && Objects.equals(time, dateTime.time);
  }

  @Override
  public int hashCode() {
    return Objects.hash(date, time);
  }

  private static DateTimeFormatter getDateTimeFormatter(final DateTime dateTime,
      final ZoneId zone) {
    final boolean hasDate = dateTime.date != null;
    final boolean hasTime = dateTime.time != null;
    final boolean hasMillis = dateTime.hasMillis;
    final boolean hasZone = zone != null;
    boolean dateIsAdded = false;

    if (!hasDate && !hasTime) {
      throw new IllegalStateException("requires date and/or time");
    }

    final StringBuilder pattern = new StringBuilder();

    if (hasDate) {
      pattern.append(DATE_PATTERN);
      dateIsAdded = true;
    }

    if (hasTime) {
      if (dateIsAdded) {
        pattern.append(" ");
      }
      pattern.append(hasMillis ? TIME_MILLIS_PATTERN : TIME_PATTERN);

      // The zone is appended only after a time, so a date-only value never shows one.
      if (hasZone) {
        pattern.append(ZONE_PATTERN);
      }
    }

    // "MMM" uses the default locale, so the month abbreviation changes with that locale.
    return DateTimeFormatter.ofPattern(pattern.toString());
  }

}
