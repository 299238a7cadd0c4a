package com.zalmeto.datastudio.sdk.testframework.customparser;

/**
 * A factory for creating a new {@link TestParserSourceBuilder} object.
 *
 */
public final class TestParserSourceBuilderFactory {

    /**
     * This class only holds a static factory method and is never instantiated.
     */
    private TestParserSourceBuilderFactory() {
    }

    /**
     * Gets a new source builder.
     *
     * @return the new source builder
     */
    public static TestParserSourceBuilder newBuilder() {
        // Returns a new builder on every call, so a loaded source is never shared.
        return new DefaultTestParserSourceBuilder();
    }

}
