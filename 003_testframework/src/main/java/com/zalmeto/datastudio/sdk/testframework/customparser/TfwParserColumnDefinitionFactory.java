/*
 * Turns a name, a description and an optional data type into TfwParserColumnDefinition objects,
 * passing each argument directly to the constructor.
 */
package com.zalmeto.datastudio.sdk.testframework.customparser;

import com.zalmeto.datastudio.sdk.api.parser.processor.ParserColumnDataType;
import com.zalmeto.datastudio.sdk.api.parser.processor.ParserColumnDefinition;
import com.zalmeto.datastudio.sdk.api.parser.processor.ParserColumnDefinitionFactory;

/**
 * Creates column definitions for test runs. A definition made without a data type has the type
 * {@link ParserColumnDataType#UNKNOWN}.
 */
class TfwParserColumnDefinitionFactory implements ParserColumnDefinitionFactory {

    @Override
    public ParserColumnDefinition createColumnDefinition(String name, String description) {
        return new TfwParserColumnDefinition(name, description, ParserColumnDataType.UNKNOWN);
    }

    @Override
    public ParserColumnDefinition createColumnDefinition(String name, String description,
                                                         ParserColumnDataType columnDataType) {
        // The given type is passed on without a null check or fallback here.
        return new TfwParserColumnDefinition(name, description, columnDataType);
    }

}
