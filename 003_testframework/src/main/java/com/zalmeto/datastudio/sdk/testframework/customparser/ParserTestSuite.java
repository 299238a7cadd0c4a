package com.zalmeto.datastudio.sdk.testframework.customparser;

/**
 * The {@code ParserTestSuite} is the main test suite that will be used to execute a Parser test.
 *
 */
public interface ParserTestSuite {

    /**
     * Execute the current test setup and loads a result.
     *
     * @return the test result of the current test
     */
    ParserTestResult execute();

}
