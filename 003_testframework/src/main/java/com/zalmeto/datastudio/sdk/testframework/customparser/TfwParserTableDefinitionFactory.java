/*
 * Creates parser table definitions by passing id, name and description straight to a new
 * TfwParserTableDefinition, one fresh object per call.
 */
package com.zalmeto.datastudio.sdk.testframework.customparser;

import com.zalmeto.datastudio.sdk.api.parser.processor.ParserTableDefinition;
import com.zalmeto.datastudio.sdk.api.parser.processor.ParserTableDefinitionFactory;

class TfwParserTableDefinitionFactory implements ParserTableDefinitionFactory {

    @Override
    public ParserTableDefinition createTableDefinition(final String id, final String name, final String description) {
        return new TfwParserTableDefinition(id, name, description);
    }
}
