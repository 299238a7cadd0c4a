/*
 * The boolean false cell, which converts to the number zero and prints as the text false.
 */
package com.zalmeto.datastudio.sdk.testframework.datasource.cellvalue;

import java.math.BigDecimal;
import java.util.Optional;

class TfwFalseCellValue extends TfwBooleanCellValue {

    TfwFalseCellValue() {
        super(false);
    }

    @Override
    public Optional<BigDecimal> toBigDecimal() {
        return Optional.of(BigDecimal.ZERO);
    }

    @Override
    public String toString() {
        return "false";
    }
}
