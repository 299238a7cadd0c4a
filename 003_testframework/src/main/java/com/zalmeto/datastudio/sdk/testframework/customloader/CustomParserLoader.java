/*
 * Loader contract for custom parser definitions that adds a way to wrap an already built
 * definition.
 */
package com.zalmeto.datastudio.sdk.testframework.customloader;

import com.zalmeto.datastudio.sdk.api.parser.CustomParserDefinition;

import java.util.Optional;

public interface CustomParserLoader extends CustomLoader<CustomParserDefinition> {

    Optional<CustomParserDefinition> fromParserDefinition(final CustomParserDefinition customParserDefinition);

}
