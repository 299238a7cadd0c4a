package com.zalmeto.datastudio.sdk.api.step.processor;

/**
 * Value of a cell in an input column or an index row.
 */
public interface CellValue extends Comparable<CellValue> {

    /**
     * Gets the data type of the value
     *
     * @return the data type
     */
    CellValueDataType getDataType();

    /**
     * Gets the value as a Java object
     *
     * @param <T> the expected object type
     *
     * @return the value, or null for a null cell
     */
    <T> T toObject();

    /**
     * Tells whether the value reads as true
     *
     * @return true when the value reads as true
     */
    boolean isTrue();

    /**
     * Tells whether the value reads as false
     *
     * @return true when the value reads as false
     */
    boolean isFalse();
}
