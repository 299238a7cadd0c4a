/*
 * Table definition for test runs that keeps its id, name and description fixed and grows a column
 * list as a parser calls addColumn.
 */
package com.zalmeto.datastudio.sdk.testframework.customparser;

import com.zalmeto.datastudio.sdk.api.parser.processor.ParserColumnDefinition;
import com.zalmeto.datastudio.sdk.api.parser.processor.ParserTableDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Table definition for test runs. It holds the columns the parser adds, in the order they were
 * added.
 */
class TfwParserTableDefinition implements ParserTableDefinition {

    private final String id;
    private final String name;
    private final String description;
    /**
     * Starts empty; columns keep insertion order and duplicates are not rejected.
     */
    private final List<ParserColumnDefinition> columns = new ArrayList<>();

    TfwParserTableDefinition(String id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public List<ParserColumnDefinition> getColumns() {
        // Returns the live list, not a copy, so callers see later additions and can change it
        // directly.
        return columns;
    }

    @Override
    public void addColumn(ParserColumnDefinition column) {
        // There is no null check, so a null column is stored.
        columns.add(column);
    }
}
