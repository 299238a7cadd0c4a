package com.zalmeto.datastudio.sdk.testframework.testdefinition;

import com.zalmeto.datastudio.sdk.testframework.TestResult;

/**
 * This is the API for executing a test suit for custom step. This serves as the entry point for any assertion
 * or test case for a custom step (as an independent package) or part of a custom step package executed in Data
 * Studio.
 */
public interface TestSuite {
    /**
     * Each call runs the step again for the given output id.
     */
    TestResult executeTest(String outputId);

    static TestSuiteBuilder builder() {
        // Returns a new builder on each call.
        return new DefaultTestSuiteBuilder();
    }
}
