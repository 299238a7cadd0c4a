package com.zalmeto.datastudio.sdk.api.parser.processor;

import java.io.IOException;
import java.util.List;

/**
 * Processor of a custom parser, which reads the tables of a file and their rows.
 */
public interface ParserProcessor {

    /**
     * Gets the definitions of the tables found in the file
     *
     * @param context the table definition context
     *
     * @return the table definitions
     *
     * @throws IOException when the file cannot be read
     */
    List<ParserTableDefinition> getTableDefinition(TableDefinitionContext context) throws IOException;

    /**
     * Gets an iterator over the rows of a table
     *
     * @param context the row iterator context
     *
     * @return the row iterator, each row being the list of its cell values
     *
     * @throws IOException when the file cannot be read
     */
    ClosableIterator<List<String>> getRowIterator(RowIteratorContext context) throws IOException;
}
