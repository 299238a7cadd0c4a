/*
 * Binds one TestStep to a fixed test setting and list of data sources, so each executeTest call
 * reruns that step on the same inputs.
 */
package com.zalmeto.datastudio.sdk.testframework.testdefinition;

import com.zalmeto.datastudio.sdk.testframework.TestResult;
import com.zalmeto.datastudio.sdk.testframework.datasource.DataSource;
import com.zalmeto.datastudio.sdk.testframework.setting.TestSetting;

import java.util.List;

/**
 * This is the default representation of {@link TestSuite}. The focus is for executing a set
 * of assertion.
 */
public class DefaultTestSuite implements TestSuite {

    private final TestStep testStep;
    private final TestSetting testSetting;
    private final List<DataSource> dataSource;

    public DefaultTestSuite(TestStep testStep, TestSetting testSetting, List<DataSource> dataSource) {
        this.testStep = testStep;
        this.testSetting = testSetting;
        this.dataSource = dataSource;
    }

    @Override
    public TestResult executeTest(String outputId) {
        // The stored list is passed as it is, with no copy, so changes the caller makes to that
        // list show up in later runs.
        return testStep.execute(testSetting, dataSource, outputId);
    }
}
