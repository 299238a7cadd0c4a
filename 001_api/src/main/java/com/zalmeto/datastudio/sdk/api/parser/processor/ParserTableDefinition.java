package com.zalmeto.datastudio.sdk.api.parser.processor;

import java.util.List;

/**
 * Definition of a table found by a custom parser.
 */
public interface ParserTableDefinition {

    /**
     * Gets the table id
     *
     * @return the table id
     */
    String getId();

    /**
     * Gets the table name
     *
     * @return the table name
     */
    String getName();

    /**
     * Gets the table description
     *
     * @return the table description
     */
    String getDescription();

    /**
     * Gets the column definitions, in column order
     *
     * @return the column definitions
     */
    List<ParserColumnDefinition> getColumns();

    /**
     * Adds a column definition after the existing ones
     *
     * @param column the column definition
     */
    void addColumn(ParserColumnDefinition column);
}
