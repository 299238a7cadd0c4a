/*
 * A plain text cell whose type is NORMAL; storage and conversions come from the parent string
 * class.
 */
package com.zalmeto.datastudio.sdk.testframework.datasource.cellvalue;

import com.zalmeto.datastudio.sdk.api.step.processor.CellValueType;

class TfwStringCellValue extends TfwAbstractStringCellValue {

    TfwStringCellValue(String value) {
        super(value);
    }

    public CellValueType getType() {
        return CellValueType.NORMAL;
    }
}
