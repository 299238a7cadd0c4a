package com.zalmeto.datastudio.sdk.api.parser.processor;

/**
 * Factory of column definitions.
 */
public interface ParserColumnDefinitionFactory {

    /**
     * Creates a column definition
     *
     * @param name        the column name
     * @param description the column description
     *
     * @return the column definition
     */
    ParserColumnDefinition createColumnDefinition(String name, String description);

    /**
     * Creates a column definition with a data type
     *
     * @param name           the column name
     * @param description    the column description
     * @param columnDataType the column data type
     *
     * @return the column definition
     */
    ParserColumnDefinition createColumnDefinition(String name, String description, ParserColumnDataType columnDataType);
}
