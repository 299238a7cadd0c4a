package com.zalmeto.datastudio.sdk.api.parser.processor;

/**
 * Definition of a column of a table found by a custom parser.
 */
public interface ParserColumnDefinition {

    /**
     * Gets the column name
     *
     * @return the column name
     */
    String getName();

    /**
     * Gets the column description
     *
     * @return the column description
     */
    String getDescription();

    /**
     * Gets the column data type
     *
     * @return the column data type
     */
    ParserColumnDataType getColumnDataType();
}
