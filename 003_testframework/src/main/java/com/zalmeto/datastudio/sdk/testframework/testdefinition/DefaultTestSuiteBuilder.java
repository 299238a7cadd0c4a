/*
 * Collects a test setting, data sources and a test step through a chain whose return types require
 * that order, then wraps them in a DefaultTestSuite. The values sit in mutable fields of one
 * builder instance, and build performs no null checks, so it passes on whatever was set.
 */
package com.zalmeto.datastudio.sdk.testframework.testdefinition;

import com.zalmeto.datastudio.sdk.testframework.datasource.DataSource;
import com.zalmeto.datastudio.sdk.testframework.setting.TestSetting;

import java.util.List;

class DefaultTestSuiteBuilder implements TestSuiteBuilder,
        TestSuiteBuilder.DataSourceBuilder,
        TestSuiteBuilder.StepBuilder,
        TestSuiteBuilder.Builder {

    private TestSetting testSetting;
    private TestStep testStep;
    private List<DataSource> dataSources;

    @Override
    public DataSourceBuilder withTestSetting(TestSetting testSetting) {
        this.testSetting = testSetting;
        return this;
    }

    @Override
    public StepBuilder withDataSource(List<DataSource> dataSource) {
        this.dataSources = dataSource;
        return this;
    }

    @Override
    public Builder withTestStep(TestStep testStep) {
        this.testStep = testStep;
        return this;
    }

    @Override
    public TestSuite build() {
        return new DefaultTestSuite(
                testStep,
                testSetting,
                dataSources
        );
    }
}
