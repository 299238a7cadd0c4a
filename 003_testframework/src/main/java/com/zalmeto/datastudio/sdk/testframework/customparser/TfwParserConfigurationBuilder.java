/*
 * Builds a ParserConfiguration through a staged fluent chain: parser id, then supported file
 * extensions, then parameter definitions, then processor, then build. One object implements every
 * stage interface and returns itself from each step, and each step's return type fixes the call
 * order at compile time. The extension and parameter steps hand a fresh test-framework sub-builder
 * to the caller's function and keep the list it returns. build copies the four fields into a
 * configuration whose fields are final.
 */
package com.zalmeto.datastudio.sdk.testframework.customparser;

import com.zalmeto.datastudio.sdk.api.parser.configuration.ParameterDefinition;
import com.zalmeto.datastudio.sdk.api.parser.configuration.ParameterDefinitionsBuilder;
import com.zalmeto.datastudio.sdk.api.parser.configuration.ParserConfiguration;
import com.zalmeto.datastudio.sdk.api.parser.configuration.ParserConfigurationBuilder;
import com.zalmeto.datastudio.sdk.api.parser.configuration.SupportedFileExtension;
import com.zalmeto.datastudio.sdk.api.parser.configuration.SupportedFileExtensionsBuilder;
import com.zalmeto.datastudio.sdk.api.parser.processor.ParserProcessor;

import java.util.List;
import java.util.function.Function;

/**
 * Each stage method returns this under the next stage's interface, so only that stage's methods
 * are reachable, e.g. withParserId exposes only withSupportedFileExtensions next.
 */
class TfwParserConfigurationBuilder implements ParserConfigurationBuilder,
        ParserConfigurationBuilder.WithSupportedFileExtensionsBuilder,
        ParserConfigurationBuilder.ParserParameterDefinitionBuilder,
        ParserConfigurationBuilder.ParserProcessorBuilder,
        ParserConfigurationBuilder.ParserBuilder {

    private String id;

    private List<SupportedFileExtension> supportedFileExtensions;

    private List<ParameterDefinition> parameterDefinitions;

    private ParserProcessor parserProcessor;

    @Override
    public WithSupportedFileExtensionsBuilder withParserId(final String parserId) {
        this.id = parserId;
        return this;
    }

    @Override
    public ParserParameterDefinitionBuilder withSupportedFileExtensions(
            final Function<SupportedFileExtensionsBuilder, List<SupportedFileExtension>> function) {
        // Each call passes a new TfwSupportedFileExtensionsBuilder to the function and stores
        // whatever list it returns as is, replacing any earlier value.
        this.supportedFileExtensions = function.apply(new TfwSupportedFileExtensionsBuilder());
        return this;
    }

    @Override
    public ParserProcessorBuilder withParserParameterDefinition(
            final Function<ParameterDefinitionsBuilder, List<ParameterDefinition>> function) {
        // Same pattern as the extensions step, with a new TfwParameterDefinitionsBuilder; the
        // returned list is stored as is.
        this.parameterDefinitions = function.apply(new TfwParameterDefinitionsBuilder());
        return this;
    }

    @Override
    public ParserBuilder withProcessor(final ParserProcessor parserProcessor) {
        this.parserProcessor = parserProcessor;
        return this;
    }

    @Override
    public ParserConfiguration build() {
        // No field is checked here, so any value never set reaches the configuration as null.
        return new TfwParserConfiguration(this);
    }

    /**
     * Snapshot of the builder's fields at build time; it has no setters.
     */
    private static class TfwParserConfiguration implements ParserConfiguration {

        private final String id;

        private final List<SupportedFileExtension> supportedFileExtensions;

        private final List<ParameterDefinition> parameterDefinitions;

        private final ParserProcessor parserProcessor;

        /**
         * Copies field references once, so later builder calls do not change this object, though
         * both lists are shared with whatever the caller's functions returned.
         */
        private TfwParserConfiguration(final TfwParserConfigurationBuilder builder) {
            this.id = builder.id;
            this.supportedFileExtensions = builder.supportedFileExtensions;
            this.parameterDefinitions = builder.parameterDefinitions;
            this.parserProcessor = builder.parserProcessor;
        }

        @Override
        public String getParserId() {
            return id;
        }

        @Override
        public List<SupportedFileExtension> getSupportedFileExtensions() {
            return supportedFileExtensions;
        }

        @Override
        public List<ParameterDefinition> getParameterDefinitions() {
            return parameterDefinitions;
        }

        @Override
        public ParserProcessor getParserProcessor() {
            return parserProcessor;
        }
    }
}
