package com.zalmeto.datastudio.sdk.api.parser.configuration;

import com.zalmeto.datastudio.sdk.api.parser.processor.ParserProcessor;

import java.util.List;

/**
 * Configuration of a custom parser.
 */
public interface ParserConfiguration {

    /**
     * Gets the parser id
     *
     * @return the parser id
     */
    String getParserId();

    /**
     * Gets the file extensions the parser reads
     *
     * @return the supported file extensions
     */
    List<SupportedFileExtension> getSupportedFileExtensions();

    /**
     * Gets the parser parameter definitions
     *
     * @return the parameter definitions
     */
    List<ParameterDefinition> getParameterDefinitions();

    /**
     * Gets the parser processor
     *
     * @return the parser processor
     */
    ParserProcessor getParserProcessor();
}
