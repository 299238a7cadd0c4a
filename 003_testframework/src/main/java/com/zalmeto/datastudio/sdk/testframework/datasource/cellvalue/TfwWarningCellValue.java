/*
 * Marks a string-backed cell as a warning: it reports WARNING as its type and answers true to
 * isWarning.
 */
package com.zalmeto.datastudio.sdk.testframework.datasource.cellvalue;

import com.zalmeto.datastudio.sdk.api.step.processor.CellValueType;

class TfwWarningCellValue extends TfwAbstractStringCellValue {

    TfwWarningCellValue(String value) {
        super(value);
    }

    public CellValueType getType() {
        return CellValueType.WARNING;
    }

    @Override
    public boolean isWarning() {
        return true;
    }
}
