package com.zalmeto.datastudio.sdk.api.parser.configuration;

import com.zalmeto.datastudio.sdk.api.parser.processor.ParserProcessor;

import java.util.List;
import java.util.function.Function;

/**
 * Parser configuration builder
 */
public interface ParserConfigurationBuilder {

    /**
     * Sets the parser id
     *
     * @param parserId the parser id
     *
     * @return the supported file extensions builder
     */
    WithSupportedFileExtensionsBuilder withParserId(String parserId);

    /**
     * Parser configuration builder stage setting the supported file extensions
     */
    interface WithSupportedFileExtensionsBuilder {

        /**
         * Sets the file extensions the parser reads
         *
         * @param function the function building the supported file extensions
         *
         * @return the parameter definitions builder
         */
        ParserParameterDefinitionBuilder withSupportedFileExtensions(
                Function<SupportedFileExtensionsBuilder, List<SupportedFileExtension>> function);
    }

    /**
     * Parser configuration builder stage setting the parameter definitions
     */
    interface ParserParameterDefinitionBuilder {

        /**
         * Sets the parser parameter definitions
         *
         * @param function the function building the parameter definitions
         *
         * @return the processor builder
         */
        ParserProcessorBuilder withParserParameterDefinition(
                Function<ParameterDefinitionsBuilder, List<ParameterDefinition>> function);
    }

    /**
     * Parser configuration builder stage setting the processor
     */
    interface ParserProcessorBuilder {

        /**
         * Sets the parser processor
         *
         * @param parserProcessor the parser processor
         *
         * @return the parser configuration builder
         */
        ParserBuilder withProcessor(ParserProcessor parserProcessor);
    }

    /**
     * Parser configuration builder final stage
     */
    interface ParserBuilder {

        /**
         * Builds the parser configuration
         *
         * @return the parser configuration
         */
        ParserConfiguration build();
    }
}
