/*
 * Collects custom type metadata through chained setters, each storing one value and returning this
 * same object typed as the next step's interface, guiding the order name, description, major,
 * minor and patch version, developer, license. build then wraps the three version numbers in a
 * TfwCustomTypeVersion and hands every stored value to DefaultCustomTypeMetadata.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.metadata;

import com.zalmeto.datastudio.sdk.api.CustomTypeMetadata;
import com.zalmeto.datastudio.sdk.api.CustomTypeMetadataBuilder;
import com.zalmeto.datastudio.sdk.api.CustomTypeVersion;

/**
 * {@link CustomTypeMetadataBuilder} implementation
 */
class DefaultCustomTypeMetadataBuilder implements CustomTypeMetadataBuilder,
        CustomTypeMetadataBuilder.Builder,
        CustomTypeMetadataBuilder.Description,
        CustomTypeMetadataBuilder.MajorVersion,
        CustomTypeMetadataBuilder.MinorVersion,
        CustomTypeMetadataBuilder.PatchVersion,
        CustomTypeMetadataBuilder.Developer,
        CustomTypeMetadataBuilder.License {

    private String name;
    private String description;
    /**
     * The version parts stay 0 until their setters run.
     */
    private int majorVersion;
    private int minorVersion;
    private int patchVersion;
    private String developer;
    private String license;

    @Override
    public Description withName(final String name) {
        this.name = name;
        return this;
    }

    @Override
    public MajorVersion withDescription(final String description) {
        this.description = description;
        return this;
    }

    @Override
    public MinorVersion withMajorVersion(final int majorVersion) {
        this.majorVersion = majorVersion;
        return this;
    }

    @Override
    public PatchVersion withMinorVersion(final int minorVersion) {
        this.minorVersion = minorVersion;
        return this;
    }

    @Override
    public Developer withPatchVersion(final int patchVersion) {
        this.patchVersion = patchVersion;
        return this;
    }

    @Override
    public License withDeveloper(final String developer) {
        this.developer = developer;
        return this;
    }

    @Override
    public Builder withLicense(final String license) {
        // The last step in the chain, returning the Builder-typed view of this object.
        this.license = license;
        return this;
    }

    @Override
    public CustomTypeMetadata build() {
        // Fields are read when build is called, so each call creates new objects from the values
        // set so far.
        final CustomTypeVersion customTypeVersion = new TfwCustomTypeVersion(majorVersion, minorVersion, patchVersion);
        return new DefaultCustomTypeMetadata(name, description, customTypeVersion, developer, license);
    }
}
