package com.zalmeto.datastudio.sdk.testframework.customparser;

/**
 * The {@code ParserTestSuiteBuilder} provides a builder specifically to construct a {@code ParserTestSuite}.
 *
 */
public interface ParserTestSuiteBuilder {

    /**
     * Assigns a {@code TestParser} to this {@code ParserTestSuiteBuilder}.
     *
     * @param parser the test parser
     * @return the source builder
     */
    Source withParser(TestParser parser);

    /**
     * Represents a {@code TestParser} which has been assigned to the test suite.
     */
    interface Source {

        /**
         * Assigns a {@code TestParserSource} to this {@code ParserTestSuiteBuilder}.
         *
         * @param source the test parser source
         * @return the setting builder
         */
        Setting withSource(TestParserSource source);

    }

    /**
     * Represents a {@code TestParser} and {@code TestParserSource} which has been assigned to the test suite.
     * The setting is optional, so this builder can also build directly.
     */
    @SuppressWarnings("squid:S1610")
    interface Setting extends Builder {

        /**
         * Assigns a {@code TestParserSetting} to this {@code ParserTestSuiteBuilder}.
         *
         * @param parserSetting the test parser setting
         * @return the {@code Builder}
         */
        Builder withSetting(TestParserSetting parserSetting);

    }

    /**
     * Represents a {@code ParserTestSuiteBuilder} which has been assigned to the test suite.
     */
    interface Builder {

        /**
         * Creates a {@code ParserTestSuite} for running tests using the provided parser, source and setting.
         *
         * @return the built Parser test suite
         */
        ParserTestSuite build();

    }

}
