package com.zalmeto.datastudio.sdk.api.parser.processor;

/**
 * Factory of table definitions.
 */
public interface ParserTableDefinitionFactory {

    /**
     * Creates a table definition without columns
     *
     * @param id          the table id
     * @param name        the table name
     * @param description the table description
     *
     * @return the table definition
     */
    ParserTableDefinition createTableDefinition(String id, String name, String description);
}
