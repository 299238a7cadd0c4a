/*
 * Column definition for test runs whose constructor stores the name, description and data type as
 * passed, with no checks, in final fields that the getters return unchanged.
 */
package com.zalmeto.datastudio.sdk.testframework.customparser;

import com.zalmeto.datastudio.sdk.api.parser.processor.ParserColumnDataType;
import com.zalmeto.datastudio.sdk.api.parser.processor.ParserColumnDefinition;

/**
 * Column definition for test runs, made of a name, a description and a data type.
 */
class TfwParserColumnDefinition implements ParserColumnDefinition {

    private final String name;
    private final String description;
    private final ParserColumnDataType columnDataType;

    /**
     * Nulls are stored as they are; the constructor is package-private, so only code in this
     * package creates instances.
     */
    TfwParserColumnDefinition(String name, String description, ParserColumnDataType columnDataType) {
        this.name = name;
        this.description = description;
        this.columnDataType = columnDataType;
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
    public ParserColumnDataType getColumnDataType() {
        return columnDataType;
    }
}
