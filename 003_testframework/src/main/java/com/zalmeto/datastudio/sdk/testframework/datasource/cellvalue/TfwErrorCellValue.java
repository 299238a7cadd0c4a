/*
 * Marks a string-backed cell as an error: it reports ERROR as its type and answers true to
 * isError.
 */
package com.zalmeto.datastudio.sdk.testframework.datasource.cellvalue;

import com.zalmeto.datastudio.sdk.api.step.processor.CellValueType;

class TfwErrorCellValue extends TfwAbstractStringCellValue {

    TfwErrorCellValue(String value) {
        super(value);
    }

    public CellValueType getType() {
        return CellValueType.ERROR;
    }

    @Override
    public boolean isError() {
        return true;
    }
}
