package com.zalmeto.datastudio.sdk.testframework.customparser;

/**
 * A factory for creating a new {@link TestParserBuilder} object.
 *
 */
public final class TestParserBuilderFactory {

    /**
     * This class only holds a static factory method and is never instantiated.
     */
    private TestParserBuilderFactory() {
    }

    /**
     * Gets a new test parser builder.
     *
     * @return the new test parser builder
     */
    public static TestParserBuilder newBuilder() {
        // Returns a new builder on every call, so no state is shared.
        return new DefaultTestParserBuilder();
    }

}
