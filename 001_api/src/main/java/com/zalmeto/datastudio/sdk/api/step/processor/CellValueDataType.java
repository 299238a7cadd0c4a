package com.zalmeto.datastudio.sdk.api.step.processor;

/**
 * Data type of a cell value.
 */
public enum CellValueDataType {

    /**
     * No value
     */
    NULL(0),

    /**
     * A number
     */
    NUMBER(1),

    /**
     * A date and time
     */
    DATE(2),

    /**
     * A text
     */
    ALPHANUMERIC(3),

    /**
     * A boolean
     */
    BOOLEAN(4);

    private final int sortOrdinal;

    CellValueDataType(int sortOrdinal) {
        this.sortOrdinal = sortOrdinal;
    }

    /**
     * Gets the position of this data type when values of different data types are sorted
     *
     * @return the sort ordinal
     */
    public int getSortOrdinal() {
        return sortOrdinal;
    }
}
