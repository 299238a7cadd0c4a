/*
 * Holds the filename and the input stream supplier of a test source, as set by
 * DefaultTestParserSourceBuilder.
 */
package com.zalmeto.datastudio.sdk.testframework.customparser;

import java.io.InputStream;
import java.util.function.Supplier;

/**
 * Default implementation of {@link TestParserSource}.
 */
class DefaultTestParserSource implements TestParserSource {

    /**
     * Used by DefaultParserTestSuite both to check the file extension and as the filename reported
     * to the parser.
     */
    private final String filename;
    /**
     * Called by the parser context whenever a stream is needed; DefaultParserTestSuite passes it
     * to both the parser context and the parameter context.
     */
    private final Supplier<InputStream> inputStreamSupplier;

    DefaultTestParserSource(String filename, Supplier<InputStream> inputStreamSupplier) {
        this.filename = filename;
        this.inputStreamSupplier = inputStreamSupplier;
    }

    @Override
    public String getFilename() {
        return this.filename;
    }

    @Override
    public Supplier<InputStream> getInputStreamSupplier() {
        return this.inputStreamSupplier;
    }
}
