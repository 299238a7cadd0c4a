package com.zalmeto.datastudio.sdk.api.parser.configuration;

/**
 * A file extension a custom parser reads.
 */
public interface SupportedFileExtension {

    /**
     * Gets the file extension
     *
     * @return the file extension
     */
    String getFileExtension();
}
