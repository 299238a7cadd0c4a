package com.zalmeto.datastudio.sdk.testframework.customstep.metadata;

import com.zalmeto.datastudio.sdk.api.CustomTypeVersion;

/**
 * Value holder created by TfwCustomTypeMetadataBuilder.build(). Fields are stored exactly as
 * passed, with no validation.
 */
class TfwCustomTypeVersion implements CustomTypeVersion {

  private final int major;
  private final int minor;
  private final int patch;

  TfwCustomTypeVersion(int major, int minor, int patch) {
    this.major = major;
    this.minor = minor;
    this.patch = patch;
  }
}
