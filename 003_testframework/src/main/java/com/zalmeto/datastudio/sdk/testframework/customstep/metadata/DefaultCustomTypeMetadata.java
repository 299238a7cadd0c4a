package com.zalmeto.datastudio.sdk.testframework.customstep.metadata;

import com.zalmeto.datastudio.sdk.api.CustomTypeMetadata;
import com.zalmeto.datastudio.sdk.api.CustomTypeVersion;

/**
 * {@link CustomTypeMetadata} implementation
 */
class DefaultCustomTypeMetadata implements CustomTypeMetadata {
    /**
     * Immutable holder: every field is set once in the constructor, and nulls are stored as given
     * without checks.
     */
    private final String name;
    private final String description;
    private final CustomTypeVersion version;
    private final String developer;
    private final String license;

    /**
     * Construct a new {@link CustomTypeMetadata}
     * @param name name
     * @param description description
     * @param version version
     * @param developer developer
     * @param license license
     */
    DefaultCustomTypeMetadata(String name, String description, CustomTypeVersion version, String developer, String license) {
        this.name = name;
        this.description = description;
        this.version = version;
        this.developer = developer;
        this.license = license;
    }

    /**
     * @return the name for this {@link CustomTypeMetadata}
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * @return the description for this {@link CustomTypeMetadata}
     */
    @Override
    public String getDescription() {
        return description;
    }

    /**
     * @return the version for this {@link CustomTypeMetadata}
     */
    @Override
    public CustomTypeVersion getVersion() {
        // Returns the version object passed to the constructor, as built by
        // DefaultCustomTypeMetadataBuilder.build.
        return version;
    }

    /**
     * @return the developer for this {@link CustomTypeMetadata}
     */
    @Override
    public String getDeveloper() {
        return developer;
    }

    /**
     * @return the license for this {@link CustomTypeMetadata}
     */
    @Override
    public String getLicense() {
        return license;
    }
}
