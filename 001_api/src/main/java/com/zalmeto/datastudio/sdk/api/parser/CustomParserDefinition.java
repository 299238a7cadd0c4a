package com.zalmeto.datastudio.sdk.api.parser;

import com.zalmeto.datastudio.sdk.api.CustomDefinition;
import com.zalmeto.datastudio.sdk.api.parser.configuration.ParserConfiguration;
import com.zalmeto.datastudio.sdk.api.parser.configuration.ParserConfigurationBuilder;

/**
 * Definition of a custom parser, the entry point a parser plug-in implements.
 */
public interface CustomParserDefinition extends CustomDefinition {

    /**
     * Creates the parser configuration
     *
     * @param parserConfigurationBuilder the parser configuration builder
     *
     * @return the parser configuration
     */
    ParserConfiguration createConfiguration(ParserConfigurationBuilder parserConfigurationBuilder);
}
