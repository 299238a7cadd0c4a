package com.zalmeto.datastudio.sdk.api.parser.configuration;

import java.util.List;
import java.util.function.Function;

/**
 * Builder of the list of supported file extensions
 */
public interface SupportedFileExtensionsBuilder {

    /**
     * Adds a supported file extension
     *
     * @param function the function building the supported file extension
     *
     * @return the supported file extensions builder
     */
    SupportedFileExtensionsBuilder add(Function<SupportedFileExtensionBuilder, SupportedFileExtension> function);

    /**
     * Builds the list of supported file extensions
     *
     * @return the supported file extensions, in the order they were added
     */
    List<SupportedFileExtension> build();
}
