package com.zalmeto.datastudio.sdk.testframework.util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.chrono.IsoChronology;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.time.format.FormatStyle;
import java.time.temporal.Temporal;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

/**
 * This utility reads all string date/time, and parse them to date/time for use.
 *
 */
public class DateTimeParserUtil {

  private DateTimeParserUtil() {
  }

  /**
   * Year-first patterns come first in both combined lists, so a leading four-digit year is matched
   * before any day/month reading. Month names (MMM) follow the JVM default locale, not the locale
   * passed to parseDateTime.
   */
  private static final List<DateTimeFormatter> DATE_FORMATTERS_YMD = Arrays
      .asList(DateTimeFormatter.ofPattern("yyyyMMdd"),
          DateTimeFormatter.ofPattern("yyyy-M-d"),
          DateTimeFormatter.ofPattern("yyyy/M/d"),
          DateTimeFormatter.ofPattern("yyyy.M.d"),
          DateTimeFormatter.ofPattern("yyyy-MMM-d"),
          DateTimeFormatter.ofPattern("yyyy/MMM/d"),
          DateTimeFormatter.ofPattern("yyyy.MMM.d"));

  private static final List<DateTimeFormatter> DATE_FORMATTERS_DMY = Arrays
      .asList(DateTimeFormatter.ofPattern("d-M-yyyy"),
          DateTimeFormatter.ofPattern("d/M/yyyy"),
          DateTimeFormatter.ofPattern("d.M.yyyy"),
          DateTimeFormatter.ofPattern("d-MMM-yyyy"),
          DateTimeFormatter.ofPattern("d/MMM/yyyy"),
          DateTimeFormatter.ofPattern("d.MMM.yyyy"));

  private static final List<DateTimeFormatter> DATE_FORMATTERS_MDY = Arrays
      .asList(DateTimeFormatter.ofPattern("M-d-yyyy"),
          DateTimeFormatter.ofPattern("M/d/yyyy"),
          DateTimeFormatter.ofPattern("M.d.yyyy"),
          DateTimeFormatter.ofPattern("MMM-d-yyyy"),
          DateTimeFormatter.ofPattern("MMM/d/yyyy"),
          DateTimeFormatter.ofPattern("MMM.d.yyyy"));

  /**
   * Used when the locale's short date pattern does not start with "M". For example, "03/11/2012"
   * parses as 3 November 2012.
   */
  private static final List<DateTimeFormatter> DATE_FORMATTERS_YMD_DMY = Stream
      .of(DATE_FORMATTERS_YMD, DATE_FORMATTERS_DMY).flatMap(Collection::stream)
      .collect(Collectors.toList());

  /**
   * Used for month-first locales. For example, "03/11/2012" parses as 11 March 2012.
   */
  private static final List<DateTimeFormatter> DATE_FORMATTERS_YMD_MDY = Stream
      .of(DATE_FORMATTERS_YMD, DATE_FORMATTERS_MDY).flatMap(Collection::stream)
      .collect(Collectors.toList());
  // Compact 24-hour : 1627, 162730
  // 24-hour with colons : 16:27, 16:27:30, 16:27:30.123
  // 12-hour with AM/PM : 4:27 PM, 4:27:30pm

  private static final List<DateTimeFormatter> TIME_FORMATTERS = Arrays.asList(
      DateTimeFormatter.ofPattern("HHmm[ss]"),
      DateTimeFormatter.ofPattern("HH:mm[:ss[.SSS]]"),
      new DateTimeFormatterBuilder().parseCaseInsensitive()
          .append(DateTimeFormatter.ofPattern("h:mm[:ss[.SSS]][ ]a"))
          .toFormatter());

  private static final List<DateTimeFormatter> LOCAL_DATE_TIME_FORMATTERS = Arrays
      .asList(DateTimeFormatter.ISO_LOCAL_DATE_TIME,
          DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));

  /**
   * Caches the month-first answer for each locale, so the localized pattern is looked up once per
   * locale. Concurrent, since parseDateTime may be called from several threads.
   */
  private static final Map<Locale, Boolean> LOCALE_DATE_ORDER_MDY_MAP = new ConcurrentHashMap<>();

  /**
   * Is date order "MDY".
   *
   * @param locale {@link Locale}
   * @return true if MDY else false
   */
  static boolean isDateOrderMDY(Locale locale) {
    // A null locale throws NullPointerException.
    Objects.requireNonNull(locale, "Locale must not null.");
    Boolean dateOrderMDY = LOCALE_DATE_ORDER_MDY_MAP.get(locale);
    if (dateOrderMDY != null) {
      return dateOrderMDY;
    }
    // A null time style gives a date-only pattern. Locale.US gives "M/d/yy", which counts as
    // month-first; a year-first pattern does not.
    String pattern = DateTimeFormatterBuilder
        .getLocalizedDateTimePattern(FormatStyle.SHORT, null,
            IsoChronology.INSTANCE, locale);
    dateOrderMDY = pattern.startsWith("M");
    LOCALE_DATE_ORDER_MDY_MAP.put(locale, dateOrderMDY);
    return dateOrderMDY;
  }

  private static Optional<LocalDateTime> parseOffsetDateTime(String text) {
    // "ISO-8601 date-time with offset"
    // "2012-11-03T14:12:13+08:00" or "2012-11-03T14:12:13-07:00"
    // Text with no '+', '-' or trailing 'Z' cannot carry an offset, so the parse attempt is
    // skipped.
    if (text.contains("+") || text.contains("-")
        || text.endsWith("Z")) {
      try {
        OffsetDateTime offsetDateTime = OffsetDateTime
            .parse(text, DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        if (offsetDateTime != null) {
          // Convert to the current system offset
          offsetDateTime = offsetDateTime
              .withOffsetSameInstant(OffsetDateTime.now().getOffset());
          return Optional.of(offsetDateTime.toLocalDateTime());
        }
      } catch (DateTimeParseException ex) {
        // Do nothing
      }
    }
    return Optional.empty();
  }

  private static Optional<LocalDateTime> parseLocalDateTime(String text) {
    // "ISO-8601 date-time" or "yyyyMMddHHmmss"
    // "2012-11-03T14:12:13" or "20121103141213"
    for (DateTimeFormatter formatter : LOCAL_DATE_TIME_FORMATTERS) {
      try {
        return Optional.of(LocalDateTime.parse(text, formatter));
      } catch (DateTimeParseException localDateTimeParseException) {
        // Do nothing
      }
    }
    return Optional.empty();
  }

  /**
   * Parse string to date time.
   *
   * @param text String of date/time
   * @param locale {@link Locale}
   * @return Date/time recognize from the String.
   */
  public static Optional<Temporal> parseDateTime(String text, Locale locale) {
    // Null, empty and whitespace-only text all give empty.
    if (StringUtils.isBlank(text)) {
      return Optional.empty();
    }
    // Order: offset date-time, then local date-time, then a date with an optional time. Only the
    // offset form is shifted to local time.
    Optional<LocalDateTime> optDateTime = parseOffsetDateTime(text);
    if (optDateTime.isPresent()) {
      return Optional.of(optDateTime.get());
    }

    optDateTime = parseLocalDateTime(text);
    if (optDateTime.isPresent()) {
      return Optional.of(optDateTime.get());
    }

    // Try to parse date,time together or seperate
    String[] split = StringUtils.split(text, " ", 2);
    if (split.length >= 1) {
      boolean usingDateOrderMDY = isDateOrderMDY(locale);
      Optional<LocalDate> optLocalDate = parseDate(split[0], usingDateOrderMDY);
      if (optLocalDate.isPresent()) {
        Optional<LocalTime> optLocalTime = Optional.empty();
        if (split.length == 2) {
          optLocalTime = parseTime(split[1]);
        }
        // If the time part does not parse, it is dropped and the date alone is returned.
        // "2012-11-03 xyz" gives LocalDate 2012-11-03.
        if (optLocalTime.isPresent()) {
          return Optional.of(optLocalDate.get().atTime(optLocalTime.get()));
        } else {
          // Callers can receive either LocalDateTime or LocalDate inside the Temporal.
          return Optional.of(optLocalDate.get());
        }
      }
    }

    return Optional.empty();
  }

  static Optional<LocalDate> parseDate(String text, boolean usingDateOrderMDY) {
    // detect date
    LocalDate date = null;
    // Don't random date order, follow the locale order
    List<DateTimeFormatter> formatters =
        usingDateOrderMDY ? DATE_FORMATTERS_YMD_MDY : DATE_FORMATTERS_YMD_DMY;
    // The first formatter that parses wins. Empty is returned if none does.
    for (DateTimeFormatter formatter : formatters) {
      try {
        date = LocalDate.parse(text, formatter);
        if (date == null) {
          continue;
        }
        return Optional.of(date);
      } catch (DateTimeParseException e) {
        // Do nothing
      }
    }

    return Optional.empty();
  }

  static Optional<LocalTime> parseTime(String text) {
    // DetectTime
    LocalTime time = null;
    for (DateTimeFormatter formatter : TIME_FORMATTERS) {
      try {
        time = LocalTime.parse(text, formatter);
        if (time == null) {
          continue;
        }
        return Optional.of(time);
      } catch (DateTimeParseException e) {
        // Do nothing
      }
    }

    return Optional.empty();
  }
}
