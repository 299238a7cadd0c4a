package com.zalmeto.datastudio.sdk.testframework.customparser;

import com.zalmeto.datastudio.sdk.api.parser.processor.ParserColumnDefinition;

/**
 * Column definition for test runs, made of a name and a description.
 */
class TfwParserColumnDefinition implements ParserColumnDefinition {

    private final String name;
    private final String description;

    TfwParserColumnDefinition(String name, String description) {
        this.name = name;
        this.description = description;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
