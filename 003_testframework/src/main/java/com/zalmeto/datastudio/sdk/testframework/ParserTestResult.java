package com.zalmeto.datastudio.sdk.testframework;

import com.zalmeto.datastudio.sdk.api.parser.processor.ClosableIterator;
import com.zalmeto.datastudio.sdk.api.parser.processor.ParserTableDefinition;
import com.zalmeto.datastudio.sdk.testframework.assertion.TableResult;
import com.zalmeto.datastudio.sdk.testframework.customparser.ParserExecutor;
import com.zalmeto.datastudio.sdk.testframework.customparser.ParserTableResult;
import com.zalmeto.datastudio.sdk.testframework.customparser.TestParserSetting;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * Gives access to the table definitions and rows produced by a parser test.
 */
public class ParserTestResult {
    private final ParserExecutor parserExecutor;

    private final TestParserSetting parserSetting;

    /**
     * A constructor for a {@link ParserTestResult}
     *
     * @param parserExecutor The {@link ParserExecutor} being used to run the test
     * @param parserSetting  The {@link TestParserSetting} being used for the test
     */
    public ParserTestResult(ParserExecutor parserExecutor, TestParserSetting parserSetting) {
        this.parserExecutor = parserExecutor;
        this.parserSetting = parserSetting;
    }

    /**
     * This function retrieves a table definition from the {@link ParserExecutor} for the test. It will always return
     * the first table from the list
     *
     * @return the {@link ParserTableDefinition} requested
     */
    public ParserTableDefinition getFirstTableDefinition() {
        // Throws NoSuchElementException when the executor reports no tables. "First" means first
        // in the order of the executor's list.
        return parserExecutor.getTableDefinitions()
                .stream()
                .findFirst()
                .orElseThrow(NoSuchElementException::new);
    }

    /**
     * This function retrieves a list of {@link ParserTableDefinition object} for the test.
     *
     * @return a list of {@link ParserTableDefinition object} requested
     */
    public List<ParserTableDefinition> getTableDefinitions() {
        return parserExecutor.getTableDefinitions();
    }

    /**
     * This function retrieves a table definition from the {@link ParserExecutor}, based on the id.
     *
     * @param tableId the id of the table definition requested
     *
     * @return the {@link ParserTableDefinition} requested
     */
    public ParserTableDefinition getTableDefinitionById(final String tableId) {
        // Unlike getTableDefinitionByName, nothing is checked here, so what an unknown id gives is
        // left to the executor.
        return parserExecutor.getTableDefinitionById(tableId);
    }

    /**
     * This function retrieves a table definition from the {@link ParserExecutor}, based on the name of the table. It
     * will throw a {@link NoSuchElementException} if no table with that name exists
     *
     * @param tableName the name of the table definition to be found
     *
     * @return the {@link ParserTableDefinition} requested
     */
    public ParserTableDefinition getTableDefinitionByName(final String tableName) {
        // Names are compared with equals, so matching is case-sensitive. If several tables share a
        // name, the first one in list order is returned.
        return parserExecutor.getTableDefinitions()
                .stream()
                .filter(tableDefinition -> tableDefinition.getName().equals(tableName))
                .findFirst()
                .orElseThrow(NoSuchElementException::new);
    }

    /**
     * This will return a {@link ClosableIterator} of List of Strings for a table, that represent a row in the table
     *
     * @param tableId The id of the table
     *
     * @return a {@link ClosableIterator} over the table
     */
    public ClosableIterator<List<String>> getRowIterator(final String tableId) {
        // Rows come straight from the executor. Closing the iterator is left to the caller.
        return parserExecutor.getRowIterator(tableId);
    }

    /**
     * This retrieves the {@link TableResult} for the table defined in the class
     *
     * @param tableId The id of the table
     *
     * @return the {@link TableResult} for the table defined in the class
     */
    public TableResult getTableResult(final String tableId) {
        // A new ParserTableResult is built on every call. The table id is not checked against the
        // executor's tables here.
        return new ParserTableResult(tableId, parserExecutor, parserSetting);
    }
}
