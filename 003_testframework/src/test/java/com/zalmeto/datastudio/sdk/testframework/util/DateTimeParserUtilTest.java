/*
 * Checks that parseDateTime picks a result type and a day-month order from the text and the
 * locale, and that it returns Optional.empty when nothing can be read.
 */
package com.zalmeto.datastudio.sdk.testframework.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.util.Locale;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class DateTimeParserUtilTest {

    @Test
    void readsDatesInTheLocaleOrder() {
        // The same text reads as March 11 in the US and as November 3 in the UK, so the locale
        // decides the field order.
        assertEquals(Optional.of(LocalDate.of(2012, 3, 11)), DateTimeParserUtil.parseDateTime("03/11/2012", Locale.US));
        assertEquals(Optional.of(LocalDate.of(2012, 11, 3)), DateTimeParserUtil.parseDateTime("03/11/2012", Locale.UK));
        // ISO year-first text gives the same date whatever the locale.
        assertEquals(Optional.of(LocalDate.of(2012, 11, 3)), DateTimeParserUtil.parseDateTime("2012-11-03", Locale.US));
        assertEquals(Optional.empty(), DateTimeParserUtil.parseDateTime("nonsense", Locale.UK));
    }

    @Test
    void readsDateTimes() {
        String text = "2012-11-03T14:12:13+08:00";
        // The expected value is the instant shifted to the JVM's current offset, so the test holds
        // in any time zone.
        LocalDateTime local = OffsetDateTime.parse(text)
            .withOffsetSameInstant(OffsetDateTime.now().getOffset()).toLocalDateTime();
        assertEquals(Optional.of(local), DateTimeParserUtil.parseDateTime(text, Locale.UK));
        // 23:12:13 at -07:00 on the 2nd is 06:12:13 UTC on the 3rd, the same instant as 14:12:13
        // at +08:00.
        assertEquals(Optional.of(local), DateTimeParserUtil.parseDateTime("2012-11-02T23:12:13-07:00", Locale.UK));

        assertEquals(Optional.of(LocalDateTime.of(2012, 11, 3, 14, 12)),
            DateTimeParserUtil.parseDateTime("2012-11-03 14:12", Locale.UK));
        assertEquals(Optional.of(LocalDateTime.of(2012, 11, 3, 16, 27, 30)),
            DateTimeParserUtil.parseDateTime("11/3/2012 16:27:30", Locale.US));
        // Trailing text that cannot be read is expected to leave only the leading date.
        assertEquals(Optional.of(LocalDate.of(2012, 11, 3)), DateTimeParserUtil.parseDateTime("2012-11-03 xyz", Locale.UK));
    }
}
