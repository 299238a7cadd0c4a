package com.zalmeto.datastudio.sdk.api.parser.configuration;

/**
 * The type of the value of a parser parameter.
 */
public enum ParserParameterValueType {

    /**
     * A text value
     */
    STRING,

    /**
     * A boolean value
     */
    BOOLEAN,

    /**
     * A whole number value
     */
    INTEGER,

    /**
     * A single character value
     */
    CHARACTER
}
