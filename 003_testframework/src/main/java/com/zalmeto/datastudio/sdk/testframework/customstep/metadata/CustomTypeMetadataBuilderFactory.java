package com.zalmeto.datastudio.sdk.testframework.customstep.metadata;

import com.zalmeto.datastudio.sdk.api.CustomTypeMetadataBuilder;

/**
 * Factory for {@link CustomTypeMetadataBuilder}.
 * <p>
 * This class should be used in your JUnit test to start building custom type metadata.
 */
public final class CustomTypeMetadataBuilderFactory {

  /**
   * Not instantiable; newCustomTypeMetadataBuilder() is the only entry point.
   */
  private CustomTypeMetadataBuilderFactory() { }

  /**
   * Create a new instance of {@link CustomTypeMetadataBuilder}.
   *
   * @return {@link CustomTypeMetadataBuilder} for building a custom type metadata.
   */
  public static CustomTypeMetadataBuilder newCustomTypeMetadataBuilder() {
    // Each call returns a new builder, because the builder keeps its values in mutable fields.
    return new TfwCustomTypeMetadataBuilder();
  }
}
