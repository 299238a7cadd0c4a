/*
 * The boolean true cell, which converts to the number one and prints as the text true.
 */
package com.zalmeto.datastudio.sdk.testframework.datasource.cellvalue;

import java.math.BigDecimal;
import java.util.Optional;

class TfwTrueCellValue extends TfwBooleanCellValue {

    TfwTrueCellValue() {
        super(true);
    }

    @Override
    public Optional<BigDecimal> toBigDecimal() {
        return Optional.of(BigDecimal.ONE);
    }

    @Override
    public String toString() {
        return "true";
    }
}
