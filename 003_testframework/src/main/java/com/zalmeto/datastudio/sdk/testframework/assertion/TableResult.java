package com.zalmeto.datastudio.sdk.testframework.assertion;

import java.util.List;

/**
 * A table of results to assert on: its column names, its row count and its values.
 */
public interface TableResult {

    /**
     * Returns the value at a column position and row.
     *
     * @param columnIndex the position of the column
     * @param rowIndex    the row index, starting at 0
     * @return the value, or null for a column or row outside the table
     */
    Object getValue(int columnIndex, long rowIndex);

    /**
     * Returns the value of a named column at a row.
     *
     * @param columnName the column name
     * @param rowIndex   the row index, starting at 0
     * @return the value, or null for a column or row outside the table
     */
    Object getValue(String columnName, long rowIndex);

    /**
     * Returns the column names in table order.
     *
     * @return the column names
     */
    List<String> getColumns();

    /**
     * Returns the number of rows.
     *
     * @return the row count
     */
    long getRowCount();
}
