/*
 * Collects a parser, a source and an optional setting through staged interfaces and produces a
 * DefaultParserTestSuite. withParser returns Source, withSource returns Setting and withSetting
 * returns Builder, so the compiler forces the order parser, source, setting, build. Every stage
 * returns this same mutable instance.
 */
package com.zalmeto.datastudio.sdk.testframework.customparser;

import java.util.Objects;

/**
 * Default implementation of {@link ParserTestSuiteBuilder}.
 */
class DefaultParserTestSuiteBuilder implements ParserTestSuiteBuilder, ParserTestSuiteBuilder.Source,
        ParserTestSuiteBuilder.Setting, ParserTestSuiteBuilder.Builder {

    private TestParser parser;
    private TestParserSource source;
    private TestParserSetting setting;

    @Override
    public Source withParser(TestParser parser) {
        // Null is rejected here, at the point of the call, rather than later inside the suite.
        Objects.requireNonNull(parser, "Test parser must not be null");
        this.parser = parser;
        return this;
    }

    @Override
    public Setting withSource(TestParserSource source) {
        Objects.requireNonNull(source, "Test parser source must not be null");
        this.source = source;
        return this;
    }

    @Override
    public Builder withSetting(TestParserSetting setting) {
        // The setting is stored as given, with no null check.
        this.setting = setting;
        return this;
    }

    @Override
    public ParserTestSuite build() {
        // Each call builds a new suite from the current field values, so stages called again later
        // affect only suites built afterwards.
        return new DefaultParserTestSuite(parser, source, setting);
    }
}
