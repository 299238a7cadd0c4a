/*
 * Step loader that forwards every class and jar request to BaseCustomLoader with
 * CustomStepDefinition as the fixed parent type, so jar scans look for the single class that
 * reaches it.
 */
package com.zalmeto.datastudio.sdk.testframework.customloader;

import com.zalmeto.datastudio.sdk.api.step.CustomStepDefinition;

import java.nio.file.Path;
import java.util.Optional;

class DefaultCustomStepLoader extends BaseCustomLoader<CustomStepDefinition> implements CustomStepLoader {

    private static final Class<CustomStepDefinition> PLUGIN_PARENT_CLASS = CustomStepDefinition.class;

    @Override
    public Optional<CustomStepDefinition> fromStepDefinition(final CustomStepDefinition customStepDefinition) {
        // No loading is done: a null definition gives an empty Optional, and any other definition
        // is returned as given.
        return Optional.ofNullable(customStepDefinition);
    }

    @Override
    public Optional<CustomStepDefinition> fromClass(final Class<?> pluginClass) {
        return fromClass(pluginClass, PLUGIN_PARENT_CLASS);
    }

    @Override
    public Optional<CustomStepDefinition> fromJar(final String location) {
        return fromJar(location, PLUGIN_PARENT_CLASS);
    }

    @Override
    public Optional<CustomStepDefinition> fromJar(final Path jarPath) {
        return fromJar(jarPath, PLUGIN_PARENT_CLASS);
    }
}
