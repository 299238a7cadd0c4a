package com.zalmeto.datastudio.sdk.api.step.processor;

import com.zalmeto.datastudio.sdk.api.step.Column;

/**
 * Column of the data a step receives on an input node.
 */
public interface InputColumn extends Column {

    /**
     * Gets the value at a row
     *
     * @param rowIndex the row index
     *
     * @return the cell value
     */
    CellValue getValueAt(long rowIndex);

    /**
     * Gets the value at a row as text
     *
     * @param rowIndex the row index
     *
     * @return the cell value as text
     */
    String getStringValueAt(long rowIndex);
}
