package com.zalmeto.datastudio.sdk.api.parser.processor;

/**
 * The data type of a column found by a custom parser.
 */
public enum ParserColumnDataType {

    /**
     * Text data
     */
    ALPHANUMERIC,

    /**
     * Numeric data
     */
    NUMERIC,

    /**
     * Date and time data
     */
    DATE,

    /**
     * Data of unknown type
     */
    UNKNOWN
}
