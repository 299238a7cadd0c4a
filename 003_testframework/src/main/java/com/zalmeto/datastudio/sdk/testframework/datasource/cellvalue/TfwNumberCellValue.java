/*
 * Wraps a non-null BigDecimal as a NUMBER cell of NORMAL type. Every numeric conversion delegates
 * to the BigDecimal narrowing methods, and the boolean tests read its truncated integer part.
 */
package com.zalmeto.datastudio.sdk.testframework.datasource.cellvalue;

import com.zalmeto.datastudio.sdk.api.step.processor.CellValueDataType;
import com.zalmeto.datastudio.sdk.api.step.processor.CellValueType;

import java.math.BigDecimal;
import java.util.Objects;
import java.util.Optional;

class TfwNumberCellValue extends TfwAbstractCellValue {

    private final BigDecimal value;

    TfwNumberCellValue(BigDecimal value) {
        this.value = Objects.requireNonNull(value);
    }

    public final CellValueType getType() {
        return CellValueType.NORMAL;
    }

    @Override
    public CellValueDataType getDataType() {
        return CellValueDataType.NUMBER;
    }

    @Override
    public boolean isInteger() {
        // Depends on scale, not on the mathematical value: 5 has scale 0 and counts, but 5.0 has
        // scale 1 and does not.
        return value.scale() == 0;
    }

    @Override
    public boolean isDecimal() {
        return true;
    }

    @Override
    public final boolean isNumeric() {
        return true;
    }

    @Override
    public final boolean isTrue() {
        // intValue drops the fraction, so 1.7 gives 1 and is true here, and 0.4 gives 0 and counts
        // as false below.
        return value.intValue() == 1;
    }

    @Override
    public final boolean isFalse() {
        return value.intValue() == 0;
    }

    @Override
    public final Optional<BigDecimal> toBigDecimal() {
        return Optional.of(value);
    }

    @Override
    public final BigDecimal toObject() {
        return value;
    }

    @Override
    public final long toLong() {
        return value.longValue();
    }

    @Override
    public final int toInt() {
        return value.intValue();
    }

    @Override
    public final double toDouble() {
        return value.doubleValue();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final TfwNumberCellValue that = (TfwNumberCellValue) o;
        // BigDecimal equality also compares scale, so 2.0 and 2.00 are different cells; hashCode
        // follows the same rule.
        return value.equals(that.value);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(value);
    }

    @Override
    public final String toString() {
        return value.toString();
    }
}
