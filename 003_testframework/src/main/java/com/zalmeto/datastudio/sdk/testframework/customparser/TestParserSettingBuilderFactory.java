package com.zalmeto.datastudio.sdk.testframework.customparser;

/**
 * A factory for creating a new {@link TestParserSettingBuilder} object.
 *
 */
public final class TestParserSettingBuilderFactory {

    /**
     * This class only holds a static factory method and is never instantiated.
     */
    private TestParserSettingBuilderFactory() {
    }

    /**
     * Gets a new setting builder.
     *
     * @return the new setting builder
     */
    public static TestParserSettingBuilder newBuilder() {
        // Returns a new builder on every call, so column type assignments are never shared.
        return new DefaultTestParserSettingBuilder();
    }

}
