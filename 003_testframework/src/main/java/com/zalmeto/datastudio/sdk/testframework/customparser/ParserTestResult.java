package com.zalmeto.datastudio.sdk.testframework.customparser;

import com.zalmeto.datastudio.sdk.api.parser.processor.ClosableIterator;
import com.zalmeto.datastudio.sdk.api.parser.processor.ParserTableDefinition;
import com.zalmeto.datastudio.sdk.testframework.assertion.TableResult;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * The {@code ParserTestResult} is a wrapper around the actual {@code ParserExecutor}  implementation.
 * Returns {@code TableDefinitions}, a direct iterator and a {@code TableResult} object to extend with assertions.
 *
 */
public class ParserTestResult {

    private final ParserExecutor parserExecutor;
    private final TestParserSetting parserSetting;

    /**
     * Instantiates a new {@code ParserTestResult} with the custom parser test engine and setting.
     *
     * @param parserExecutor the parser executor
     * @param parserSetting  the parser setting
     */
    public ParserTestResult(ParserExecutor parserExecutor, TestParserSetting parserSetting) {
        this.parserExecutor = parserExecutor;
        this.parserSetting = parserSetting;
    }

    /**
     * Returns the first {@code TableDefinition}.
     * Throws {@code NoSuchElementException} if there are no {@code TableDefinitions}
     *
     * @return first table definition
     */
    public ParserTableDefinition getFirstTableDefinition() {
        // Returns the first definition in the order the executor lists them.
        return parserExecutor.getTableDefinitions().stream()
                .findFirst()
                .orElseThrow(NoSuchElementException::new);
    }

    /**
     * Returns the list of {@code ParserTableDefinition}s identified by the Custom Parser.
     *
     * @return all table definitions
     */
    public List<ParserTableDefinition> getTableDefinitions() {
        return parserExecutor.getTableDefinitions();
    }

    /**
     * Returns a {@code ParserTableDefinition} with the specified table id.
     *
     * @param tableId the table id
     * @return the table definition
     */
    public ParserTableDefinition getTableDefinitionById(String tableId) {
        return parserExecutor.getTableDefinitionById(tableId);
    }

    /**
     * Returns a {@code ParserTableDefinition} with the specified table name.
     * Throws {@code NoSuchElementException} if the table name is not found
     *
     * @param tableName the table name
     * @return the table definition
     * @throws NoSuchElementException if the table name is not found
     */
    public ParserTableDefinition getTableDefinitionByName(String tableName) {
        // Names are compared case-sensitively. If several tables share a name, the first one
        // listed is returned.
        return parserExecutor.getTableDefinitions().stream()
                .filter(tableDefinition -> tableDefinition.getName().equals(tableName))
                .findFirst()
                .orElseThrow(NoSuchElementException::new);
    }

    /**
     * Returns an iterator of rows from a table.
     *
     * @param tableId the table id
     * @return the row iterator
     */
    public ClosableIterator<List<String>> getRowIterator(String tableId) {
        // Each call gets a new iterator from the executor, and this class never closes it.
        return parserExecutor.getRowIterator(tableId);
    }

    /**
     * Returns the initial {@code TableResult} of a table to assert. This acts as a wrapper to {@code ClosableIterator}
     * providing caching and object conversion of the string set value into typed values.
     *
     * @param tableId the table id
     * @return the table result
     */
    public TableResult getTableResult(String tableId) {
        // Each call builds a new result with its own row iterator, so reading starts again at the
        // first row. A null setting is accepted, and all cells then come back as raw strings.
        return new ParserTableResult(tableId, parserExecutor, parserSetting);
    }

}
