package com.zalmeto.datastudio.sdk.testframework.customparser;

/**
 * Enum to indicate the data type assigned to the column.
 */
public enum ParserDataType {

    /**
     * Data is string.
     */
    ALPHANUMERIC,

    /**
     * Data is numeric.
     */
    NUMERIC,

    /**
     * Data is datetime.
     */
    DATE,

    /**
     * Data type is unknown.
     */
    UNKNOWN,

}
