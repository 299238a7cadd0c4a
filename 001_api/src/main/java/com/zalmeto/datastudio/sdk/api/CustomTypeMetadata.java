package com.zalmeto.datastudio.sdk.api;

/**
 * Metadata describing a custom type.
 */
public interface CustomTypeMetadata {

    /**
     * Gets the custom type name
     *
     * @return the name
     */
    String getName();

    /**
     * Gets the custom type description
     *
     * @return the description
     */
    String getDescription();

    /**
     * Gets the custom type version
     *
     * @return the version
     */
    CustomTypeVersion getVersion();

    /**
     * Gets the custom type developer
     *
     * @return the developer
     */
    String getDeveloper();

    /**
     * Gets the custom type license
     *
     * @return the license
     */
    String getLicense();
}
