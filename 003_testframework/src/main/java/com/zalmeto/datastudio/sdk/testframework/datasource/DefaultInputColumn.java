/*
 * A test column that keeps an id, a name and a function from row index to cell value, and answers
 * each row lookup by calling that function once the index passes a range check.
 */
package com.zalmeto.datastudio.sdk.testframework.datasource;

import com.zalmeto.datastudio.sdk.api.step.processor.CellValue;
import com.zalmeto.datastudio.sdk.api.step.processor.InputColumn;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.util.function.LongFunction;

class DefaultInputColumn implements InputColumn {

    private final String id;
    private final String name;
    private final LongFunction<CellValue> valueSupplier;

    DefaultInputColumn(String id, String name, LongFunction<CellValue> valueSupplier) {
        this.id = id;
        this.name = name;
        this.valueSupplier = valueSupplier;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public CellValue getValueAt(long rowIndex) {

        // Only indexes 0 through Integer.MAX_VALUE - 1 reach the supplier, so -1 or
        // Integer.MAX_VALUE throw SDKTestException.
        if (rowIndex >= Integer.MAX_VALUE || rowIndex <= -1) {
            throw new SDKTestException("Index exceeds allowed minimum/maximum row");
        }

        return valueSupplier.apply(rowIndex);
    }

    @Override
    public String getStringValueAt(long rowIndex) {

        // The text comes from the cell's own toString, so a row holding a NullCellValue gives "".
        return this.getValueAt(rowIndex).toString();
    }
}
