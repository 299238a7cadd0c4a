/*
 * Collects custom type metadata one field at a time and turns it into a TfwCustomTypeMetadata.
 * Each with-method stores its argument on this single instance and returns it typed as the next
 * step interface, so the chain runs name, description, major, minor, patch, developer, license and
 * then build(). build() combines the three version numbers into a TfwCustomTypeVersion and passes
 * it with the strings to the metadata constructor.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.metadata;

import com.zalmeto.datastudio.sdk.api.CustomTypeMetadata;
import com.zalmeto.datastudio.sdk.api.CustomTypeMetadataBuilder;
import com.zalmeto.datastudio.sdk.api.CustomTypeVersion;

/**
 * Step-wise builder of {@link CustomTypeMetadata}; every step returns this same instance.
 */
class TfwCustomTypeMetadataBuilder implements CustomTypeMetadataBuilder, CustomTypeMetadataBuilder.Builder,
                                                                          CustomTypeMetadataBuilder.Description,
                                                                          CustomTypeMetadataBuilder.MajorVersion,
                                                                          CustomTypeMetadataBuilder.MinorVersion,
                                                                          CustomTypeMetadataBuilder.PatchVersion,
                                                                          CustomTypeMetadataBuilder.Developer,
                                                                          CustomTypeMetadataBuilder.License {

  private String name;
  private String description;
  /**
   * Version parts are plain ints with no range check, so zero, negative or large values pass
   * through to TfwCustomTypeVersion as given.
   */
  private int majorVersion;
  private int minorVersion;
  private int patchVersion;
  private String developer;
  private String license;

  @Override
  public Description withName(String name) {
    this.name = name;
    return this;
  }

  @Override
  public MajorVersion withDescription(String description) {
    this.description = description;
    return this;
  }

  @Override
  public MinorVersion withMajorVersion(int majorVersion) {
    this.majorVersion = majorVersion;
    return this;
  }

  @Override
  public PatchVersion withMinorVersion(int minorVersion) {
    this.minorVersion = minorVersion;
    return this;
  }

  @Override
  public Developer withPatchVersion(int patchVersion) {
    this.patchVersion = patchVersion;
    return this;
  }

  @Override
  public License withDeveloper(String developer) {
    this.developer = developer;
    return this;
  }

  /**
   * Last setter in the chain; because all steps share this object, calling a setter again after
   * build() changes only metadata built afterwards, while objects already built keep their values.
   */
  @Override
  public Builder withLicense(String license) {
    this.license = license;
    return this;
  }

  @Override
  public CustomTypeMetadata build() {
    // A new version object is made on every build() from the current fields, e.g. major 1, minor
    // 2, patch 3 gives a version made of 1, 2 and 3.
    CustomTypeVersion customTypeVersion = new TfwCustomTypeVersion(majorVersion, minorVersion, patchVersion);

    return new TfwCustomTypeMetadata(name, description, customTypeVersion, developer, license);
  }

}
