package com.zalmeto.datastudio.sdk.api.parser.configuration;

/**
 * Supported file extension builder
 */
public interface SupportedFileExtensionBuilder {

    /**
     * Sets the file extension
     *
     * @param supportedFileExtension the file extension
     *
     * @return the name builder
     */
    FileExtensionNameBuilder withSupportedFileExtension(String supportedFileExtension);

    /**
     * Supported file extension builder stage setting the name
     */
    interface FileExtensionNameBuilder {

        /**
         * Sets the file extension name
         *
         * @param supportedFileExtensionName the file extension name
         *
         * @return the description builder
         */
        FileExtensionDescriptionBuilder withFileExtensionName(String supportedFileExtensionName);
    }

    /**
     * Supported file extension builder stage setting the description
     */
    interface FileExtensionDescriptionBuilder {

        /**
         * Sets the file extension description
         *
         * @param supportedFileExtensionDescription the file extension description
         *
         * @return the file extension builder
         */
        FileExtensionBuilder withFileExtensionDescription(String supportedFileExtensionDescription);
    }

    /**
     * Supported file extension builder final stage
     */
    interface FileExtensionBuilder {

        /**
         * Builds the supported file extension
         *
         * @return the supported file extension
         */
        SupportedFileExtension build();
    }
}
