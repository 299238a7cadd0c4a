/*
 * Tests how CellValueUtil turns Java values into CellValues and how those values are read as true
 * or false and ordered. The first test covers each supported Java type, the shared NULL, TRUE and
 * FALSE instances, the conversion of date types to UTC, error and warning values, and a type that
 * is rejected. The second test checks the truth readings of strings and numbers, ordering within
 * one type, and the ordering across types that its expectations require.
 */
package com.zalmeto.datastudio.sdk.testframework.datasource.cellvalue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmeto.datastudio.sdk.api.step.processor.CellValue;
import com.zalmeto.datastudio.sdk.api.step.processor.CellValueDataType;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

import org.junit.jupiter.api.Test;

class CellValueUtilTest {

    /**
     * The instant that the date conversions below are expected to produce: 08:00 at UTC offset
     * zero.
     */
    private static final OffsetDateTime EIGHT_UTC = OffsetDateTime.of(2024, 3, 15, 8, 0, 0, 0, ZoneOffset.UTC);

    @Test
    void convertsJavaValues() {
        // Null, through either of and ofString, maps to the shared NULL instance. Its type is NULL
        // and its object is null.
        assertSame(CellValueUtil.NULL, CellValueUtil.of(null));
        assertSame(CellValueUtil.NULL, CellValueUtil.ofString(null));
        assertEquals(CellValueDataType.NULL, CellValueUtil.NULL.getDataType());
        assertNull(CellValueUtil.NULL.toObject());

        CellValue text = CellValueUtil.of("abc");
        assertEquals(CellValueDataType.ALPHANUMERIC, text.getDataType());
        assertEquals("abc", text.toObject());
        // Passing a value that is already a CellValue returns that same instance.
        assertSame(text, CellValueUtil.of(text));

        assertEquals(CellValueDataType.NUMBER, CellValueUtil.of(7).getDataType());
        // Whole numbers come back as BigDecimal. BigDecimal.equals compares scale too, so "7" must
        // be exactly scale 0.
        assertEquals(new BigDecimal("7"), CellValueUtil.of(7).toObject());
        assertEquals(new BigDecimal("100"), CellValueUtil.of(100L).toObject());
        // "2.50" is expected back as "2.5", which means trailing zeros are stripped; a double 2.5
        // and a float 0.5 land on the same short form.
        assertEquals(new BigDecimal("2.5"), CellValueUtil.of(new BigDecimal("2.50")).toObject());
        assertEquals(new BigDecimal("2.5"), CellValueUtil.of(2.5d).toObject());
        assertEquals(new BigDecimal("0.5"), CellValueUtil.ofFloat(0.5f).toObject());

        // Booleans map to the shared TRUE and FALSE instances, not to new objects.
        assertSame(CellValueUtil.TRUE, CellValueUtil.of(true));
        assertSame(CellValueUtil.FALSE, CellValueUtil.of(false));
        assertEquals(CellValueDataType.BOOLEAN, CellValueUtil.TRUE.getDataType());
        assertEquals(Boolean.TRUE, CellValueUtil.TRUE.toObject());

        // 10:00 at +02:00 is the same instant as 08:00 UTC. The value is stored at UTC, so
        // toObject equals EIGHT_UTC.
        CellValue shifted = CellValueUtil.of(OffsetDateTime.of(2024, 3, 15, 10, 0, 0, 0, ZoneOffset.ofHours(2)));
        assertEquals(CellValueDataType.DATE, shifted.getDataType());
        assertEquals(EIGHT_UTC, shifted.toObject());
        // A LocalDateTime is read as UTC time, and a LocalDate as midnight UTC on that day.
        assertEquals(EIGHT_UTC, CellValueUtil.of(LocalDateTime.of(2024, 3, 15, 8, 0)).toObject());
        assertEquals(EIGHT_UTC.withHour(0), CellValueUtil.of(LocalDate.of(2024, 3, 15)).toObject());

        // Error and warning values return their message from toObject.
        assertEquals("bad", CellValueUtil.errorValue("bad").toObject());
        assertEquals("odd", CellValueUtil.warningValue("odd").toObject());
        // A short is not among the accepted types, so of throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> CellValueUtil.of((short) 1));
    }

    @Test
    void readsTruthAndComparesWithinAndAcrossTypes() {
        // "Yes" reads as true and "n" as false. "maybe" is neither, so isTrue and isFalse can both
        // be false for one value.
        assertTrue(CellValueUtil.of("Yes").isTrue());
        assertTrue(CellValueUtil.of("n").isFalse());
        assertFalse(CellValueUtil.of("maybe").isTrue() || CellValueUtil.of("maybe").isFalse());
        // For numbers only 1 reads as true and 0 as false; 2 and NULL are neither.
        assertTrue(CellValueUtil.of(1).isTrue());
        assertTrue(CellValueUtil.of(0).isFalse());
        assertFalse(CellValueUtil.of(2).isTrue() || CellValueUtil.of(2).isFalse());
        assertFalse(CellValueUtil.NULL.isTrue() || CellValueUtil.NULL.isFalse());

        // Numbers compare by value, so 2 is before 10, where a text comparison of "2" and "10"
        // would give the reverse.
        assertTrue(CellValueUtil.of(2).compareTo(CellValueUtil.of(10)) < 0);
        assertTrue(CellValueUtil.of("b").compareTo(CellValueUtil.of("a")) > 0);
        CellValue local = CellValueUtil.of(LocalDateTime.of(2024, 3, 15, 8, 0));
        CellValue offset = CellValueUtil.of(OffsetDateTime.of(2024, 3, 15, 10, 0, 0, 0, ZoneOffset.ofHours(2)));
        // Values at the same instant are equal whether they were built from a local or an offset
        // date-time.
        assertEquals(0, local.compareTo(offset));
        assertEquals(local, offset);

        // Across types the test expects NULL before a number, a number before a date and before
        // text, and text "zzz" before TRUE.
        assertTrue(CellValueUtil.NULL.compareTo(CellValueUtil.of(5)) < 0);
        assertTrue(local.compareTo(CellValueUtil.of(5)) > 0);
        assertTrue(CellValueUtil.of(99).compareTo(CellValueUtil.of("a")) < 0);
        assertTrue(CellValueUtil.of("zzz").compareTo(CellValueUtil.TRUE) < 0);

        // FALSE sorts before TRUE, and two separate TrueCellValue instances compare as equal.
        assertTrue(CellValueUtil.FALSE.compareTo(CellValueUtil.TRUE) < 0);
        assertEquals(0, new TrueCellValue().compareTo(new TrueCellValue()));
        // Text that reads as true or false is compared by its truth with booleans and numbers: "Y"
        // equals TRUE. "no" (false) sorts before 1 (true), even though plain text "a" sorts after
        // 99.
        assertEquals(0, CellValueUtil.TRUE.compareTo(CellValueUtil.of("Y")));
        assertTrue(CellValueUtil.of("no").compareTo(CellValueUtil.of(1)) < 0);
    }
}
