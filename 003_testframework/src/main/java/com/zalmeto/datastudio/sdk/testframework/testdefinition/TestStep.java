package com.zalmeto.datastudio.sdk.testframework.testdefinition;

import com.zalmeto.datastudio.sdk.testframework.TestResult;
import com.zalmeto.datastudio.sdk.testframework.datasource.DataSource;
import com.zalmeto.datastudio.sdk.testframework.setting.TestSetting;

import java.util.List;

/**
 * This is the entry point to the testing of custom Step within an SDK enabled environment.
 * The {@link #execute(TestSetting, List, String)} executes a custom step with an associated
 * {@link TestSetting} and a {@link List} of {@link DataSource}.
 */
public interface TestStep {
    /**
     * Runs the step function for outputId and returns its row count and output columns.
     */
    TestResult execute(TestSetting testSetting, List<DataSource> dataSources, String outputId);

    static TestStepBuilder builder() {
        // Each call returns a new builder with no state shared between calls.
        return new DefaultTestStepBuilder();
    }
}
