/*
 * Represents an absent cell value: its type and data type are NULL, it reports itself as both null
 * and empty, and it yields null from toObject.
 */
package com.zalmeto.datastudio.sdk.testframework.datasource.cellvalue;

import com.zalmeto.datastudio.sdk.api.step.processor.CellValueDataType;
import com.zalmeto.datastudio.sdk.api.step.processor.CellValueType;

class TfwNullCellValue extends TfwAbstractCellValue {

    public CellValueType getType() {
        return CellValueType.NULL;
    }

    @Override
    public CellValueDataType getDataType() {
        return CellValueDataType.NULL;
    }

    @Override
    public boolean isNull() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    /**
     * Returns null for whatever type the caller infers.
     */
    @Override
    public <T> T toObject() {
        return null;
    }

    /**
     * Final, so no subclass can print an absent cell as anything but the empty string.
     */
    @Override
    public final String toString() {
        return "";
    }
}
