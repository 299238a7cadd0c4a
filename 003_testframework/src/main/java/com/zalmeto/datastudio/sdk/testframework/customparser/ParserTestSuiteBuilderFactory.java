package com.zalmeto.datastudio.sdk.testframework.customparser;

/**
 * A factory for creating a new {@link ParserTestSuiteBuilder} object.
 *
 */
public final class ParserTestSuiteBuilderFactory {

    /**
     * This class only holds a static factory method and is never instantiated.
     */
    private ParserTestSuiteBuilderFactory() {
    }

    /**
     * Gets a new Parser test suite builder.
     *
     * @return the new Parser test suite builder
     */
    public static ParserTestSuiteBuilder newBuilder() {
        // Returns a new builder on every call, so builder state is never shared.
        return new DefaultParserTestSuiteBuilder();
    }

}
