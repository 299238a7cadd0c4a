/*
 * Collects the supported file extensions for a parser configuration. add gives the caller's
 * function a new staged single-extension builder, whose steps run extension, then name, then
 * description, then build, and appends the result. build returns a read-only view over the
 * accumulated list.
 */
package com.zalmeto.datastudio.sdk.testframework.customparser;

import com.zalmeto.datastudio.sdk.api.parser.configuration.SupportedFileExtension;
import com.zalmeto.datastudio.sdk.api.parser.configuration.SupportedFileExtensionBuilder;
import com.zalmeto.datastudio.sdk.api.parser.configuration.SupportedFileExtensionsBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

class TfwSupportedFileExtensionsBuilder implements SupportedFileExtensionsBuilder {

    /**
     * Keeps insertion order; add does not check for duplicates.
     */
    private final List<SupportedFileExtension> supportedFileExtensions = new ArrayList<>();

    @Override
    public SupportedFileExtensionsBuilder add(final Function<SupportedFileExtensionBuilder, SupportedFileExtension> function) {
        // Appends whatever the function returns, including null, since ArrayList accepts it; two
        // adds of the same extension give two entries.
        supportedFileExtensions.add(function.apply(new TfwSupportedFileExtensionBuilder()));
        return this;
    }

    @Override
    public List<SupportedFileExtension> build() {
        // A view, not a copy: an add after build still shows up in the returned list, but callers
        // cannot modify it through the view.
        return Collections.unmodifiableList(supportedFileExtensions);
    }

    /**
     * Each with-method stores one value and returns this typed as the next stage, so the extension
     * must be set before the name and the name before the description.
     */
    private static class TfwSupportedFileExtensionBuilder implements SupportedFileExtensionBuilder,
            SupportedFileExtensionBuilder.FileExtensionNameBuilder,
            SupportedFileExtensionBuilder.FileExtensionDescriptionBuilder,
            SupportedFileExtensionBuilder.FileExtensionBuilder {

        private String fileExtension;

        private String fileExtensionName;

        private String fileExtensionDescription;

        @Override
        public FileExtensionNameBuilder withSupportedFileExtension(final String supportedFileExtension) {
            this.fileExtension = supportedFileExtension;
            return this;
        }

        @Override
        public FileExtensionDescriptionBuilder withFileExtensionName(final String supportedFileExtensionName) {
            this.fileExtensionName = supportedFileExtensionName;
            return this;
        }

        @Override
        public FileExtensionBuilder withFileExtensionDescription(final String supportedFileExtensionDescription) {
            this.fileExtensionDescription = supportedFileExtensionDescription;
            return this;
        }

        @Override
        public SupportedFileExtension build() {
            return new TfwSupportedFileExtension(this);
        }
    }

    private static class TfwSupportedFileExtension implements SupportedFileExtension {

        private final String fileExtension;

        private final String fileExtensionName;

        private final String fileExtensionDescription;

        /**
         * Copies the three strings; any step that was never called leaves its field null.
         */
        private TfwSupportedFileExtension(final TfwSupportedFileExtensionBuilder builder) {
            this.fileExtension = builder.fileExtension;
            this.fileExtensionName = builder.fileExtensionName;
            this.fileExtensionDescription = builder.fileExtensionDescription;
        }


        @Override
        public String getFileExtension() {
            return fileExtension;
        }

        public String getFileExtensionName() {
            return fileExtensionName;
        }

        public String getFileExtensionDescription() {
            return fileExtensionDescription;
        }
    }
}
