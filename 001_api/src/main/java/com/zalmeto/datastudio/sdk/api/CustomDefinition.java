package com.zalmeto.datastudio.sdk.api;

/**
 * Common supertype of the custom definitions, custom steps and custom parsers, that a plug-in
 * provides.
 */
public interface CustomDefinition {

    /**
     * Creates the metadata describing this custom type
     *
     * @param metadataBuilder the metadata builder
     *
     * @return the custom type metadata
     */
    CustomTypeMetadata createMetadata(CustomTypeMetadataBuilder metadataBuilder);
}
