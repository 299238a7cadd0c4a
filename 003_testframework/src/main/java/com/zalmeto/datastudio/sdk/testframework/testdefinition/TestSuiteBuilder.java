/*
 * Declares a chain for building a TestSuite in which each stage's return type allows only the next
 * call: test setting, then data sources, then test step, then build.
 */
package com.zalmeto.datastudio.sdk.testframework.testdefinition;

import com.zalmeto.datastudio.sdk.testframework.datasource.DataSource;
import com.zalmeto.datastudio.sdk.testframework.setting.TestSetting;

import java.util.List;

/**
 * Builder to instantiate {@link TestSuite}.
 */
public interface TestSuiteBuilder {
    DataSourceBuilder withTestSetting(TestSetting testSetting);

    interface DataSourceBuilder {
        StepBuilder withDataSource(List<DataSource> dataSource);
    }

    interface StepBuilder {
        Builder withTestStep(TestStep testStep);
    }

    interface Builder {
        TestSuite build();
    }

}
