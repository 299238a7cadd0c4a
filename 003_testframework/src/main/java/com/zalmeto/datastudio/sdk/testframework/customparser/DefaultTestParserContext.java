/*
 * Carries the filename, input stream supplier, parameter lookup function and locale that a parser
 * processor needs during a test. DefaultParserTestSuite builds one per execute call, and
 * DefaultParserExecutor passes it into the table definition and row iterator contexts. All four
 * values are fixed at construction and returned as given.
 */
package com.zalmeto.datastudio.sdk.testframework.customparser;

import java.io.InputStream;
import java.util.Locale;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Default implementation of {@link TestParserContext}.
 */
class DefaultTestParserContext implements TestParserContext {

    /**
     * Returned as is, so whether each get opens a fresh stream depends on the supplier; the one
     * from DefaultTestParserSourceBuilder.loadFile opens a new FileInputStream per call.
     */
    private final Supplier<InputStream> inputStreamSupplier;
    /**
     * Maps a parameter ID to its resolved value; DefaultParserTestSuite binds it to
     * TestParser.getParameterValue, so an unrecognized ID throws SDKTestException instead of
     * returning empty.
     */
    private final Function<String, Optional<Object>> parameterConfigurationFunction;
    private final String filename;
    private final Locale locale;

    DefaultTestParserContext(String filename, Supplier<InputStream> inputStreamSupplier,
            Function<String, Optional<Object>> parameterConfigurationFunction, Locale locale) {
        this.filename = filename;
        this.inputStreamSupplier = inputStreamSupplier;
        this.parameterConfigurationFunction = parameterConfigurationFunction;
        this.locale = locale;
    }

    @Override
    public String getFilename() {
        return this.filename;
    }

    @Override
    public Supplier<InputStream> getInputStreamSupplier() {
        return this.inputStreamSupplier;
    }

    @Override
    public Function<String, Optional<Object>> getParameterConfigurationFunction() {
        return this.parameterConfigurationFunction;
    }

    @Override
    public Locale getLocale() {
        return this.locale;
    }
}
