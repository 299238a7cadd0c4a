/*
 * Parser loader that forwards every class and jar request to BaseCustomLoader with
 * CustomParserDefinition as the fixed parent type, so jar scans look for the single class that
 * reaches that type.
 */
package com.zalmeto.datastudio.sdk.testframework.customloader;

import com.zalmeto.datastudio.sdk.api.parser.CustomParserDefinition;

import java.nio.file.Path;
import java.util.Optional;

class DefaultCustomParserLoader extends BaseCustomLoader<CustomParserDefinition> implements CustomParserLoader {

    private static final Class<CustomParserDefinition> PLUGIN_PARENT_CLASS = CustomParserDefinition.class;

    @Override
    public Optional<CustomParserDefinition> fromParserDefinition(final CustomParserDefinition customParserDefinition) {
        // No loading is done: a null definition gives an empty Optional, and any other definition
        // is returned as given.
        return Optional.ofNullable(customParserDefinition);
    }

    @Override
    public Optional<CustomParserDefinition> fromClass(final Class<?> pluginClass) {
        return fromClass(pluginClass, PLUGIN_PARENT_CLASS);
    }

    @Override
    public Optional<CustomParserDefinition> fromJar(final String jarPath) {
        return fromJar(jarPath, PLUGIN_PARENT_CLASS);
    }

    @Override
    public Optional<CustomParserDefinition> fromJar(final Path jarPath) {
        return fromJar(jarPath, PLUGIN_PARENT_CLASS);
    }

}
