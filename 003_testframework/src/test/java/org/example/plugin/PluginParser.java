/*
 * Provides a public, concrete parser definition next to the step classes in this package. Each of
 * its methods returns null and ignores its builder.
 */
package org.example.plugin;

import com.zalmeto.datastudio.sdk.api.CustomTypeMetadata;
import com.zalmeto.datastudio.sdk.api.CustomTypeMetadataBuilder;
import com.zalmeto.datastudio.sdk.api.parser.CustomParserDefinition;
import com.zalmeto.datastudio.sdk.api.parser.configuration.ParserConfiguration;
import com.zalmeto.datastudio.sdk.api.parser.configuration.ParserConfigurationBuilder;

/**
 * A parser for the loader tests, which never run it.
 */
public class PluginParser implements CustomParserDefinition {

    @Override
    public CustomTypeMetadata createMetadata(CustomTypeMetadataBuilder metadataBuilder) {
        // Callers that ask this parser for metadata get null, not a built value.
        return null;
    }

    @Override
    public ParserConfiguration createConfiguration(ParserConfigurationBuilder configurationBuilder) {
        return null;
    }
}
