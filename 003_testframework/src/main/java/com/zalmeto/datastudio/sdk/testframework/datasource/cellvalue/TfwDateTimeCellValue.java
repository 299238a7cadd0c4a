/*
 * Wraps one date or date-time as a cell value of the DATE data type, normalising every input to a
 * UTC OffsetDateTime held in value. The noTime flag records whether the source was a bare
 * LocalDate. Only toString reads that flag, to choose among the three formatters. Equality,
 * hashing and the conversion methods look at value alone.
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

class TfwDateTimeCellValue extends TfwAbstractCellValue {

    /**
     * Pattern X prints the offset, which is always UTC here and so renders as Z.
     */
    private static final DateTimeFormatter FULL = DateTimeFormatter.ofPattern("dd-MMM-yyyy [HH:mm:ss[.SSS]]X");
    private static final DateTimeFormatter NO_MILLIS = DateTimeFormatter.ofPattern("dd-MMM-yyyy [HH:mm:ss]X");
    private static final DateTimeFormatter NO_TIME = DateTimeFormatter.ofPattern("dd-MMM-yyyy");

    private final OffsetDateTime value;
    private final boolean noTime;

    TfwDateTimeCellValue(OffsetDateTime value) {
        // Converts to the same instant in UTC, so 10:00 at +02:00 is stored as 08:00 UTC.
        this.value = Objects.requireNonNull(value).withOffsetSameInstant(ZoneOffset.UTC);
        noTime = false;
    }

    TfwDateTimeCellValue(LocalDateTime value) {
        Objects.requireNonNull(value);
        // The local wall-clock time is taken as UTC with no shifting.
        this.value = OffsetDateTime.of(value, ZoneOffset.UTC);
        noTime = false;
    }

    TfwDateTimeCellValue(LocalDate value) {
        Objects.requireNonNull(value);
        // A date becomes midnight UTC of that day, and noTime makes toString print the date alone.
        this.value = OffsetDateTime.of(value, LocalTime.MIDNIGHT, ZoneOffset.UTC);
        noTime = true;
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

        final TfwDateTimeCellValue that = (TfwDateTimeCellValue) o;
        return value.equals(that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value);
    }

    @Override
    public String toString() {
        // A LocalDate and a LocalDateTime at midnight are equal under equals but print differently
        // here. Whole-second values drop the fraction, and others print three fraction digits.
        if (noTime) {
            return NO_TIME.format(value);
        } else if (value.getNano() == 0) {
            return NO_MILLIS.format(value);
        }
        return FULL.format(value);
    }
}
