/*
 * Immutable value object that TfwCustomTypeMetadataBuilder.build() returns, exposing through the
 * CustomTypeMetadata getters exactly the values handed to its constructor.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.metadata;

import com.zalmeto.datastudio.sdk.api.CustomTypeMetadata;
import com.zalmeto.datastudio.sdk.api.CustomTypeVersion;

class TfwCustomTypeMetadata implements CustomTypeMetadata {

  private final String name;
  private final String description;
  private final CustomTypeVersion version;
  private final String developer;
  private final String license;

  /**
   * Stores every argument unchanged and without validation, so a null passed in comes back from
   * the matching getter; the version arrives already assembled by the builder.
   */
  TfwCustomTypeMetadata(String name, String description, CustomTypeVersion version, String developer,
                        String license) {
    this.name = name;
    this.description = description;
    this.version = version;
    this.developer = developer;
    this.license = license;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public CustomTypeVersion getVersion() {
    return version;
  }

  @Override
  public String getDeveloper() {
    return developer;
  }

  @Override
  public String getLicense() {
    return license;
  }
}
