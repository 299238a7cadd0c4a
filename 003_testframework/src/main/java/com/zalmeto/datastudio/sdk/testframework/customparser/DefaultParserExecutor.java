/*
 * Adapts a ParserProcessor to the test framework's ParserExecutor so tests can read a parser's
 * tables and rows. Table definitions come from the processor through a TfwTableDefinitionContext
 * built from the shared TestParserContext. Row iteration first resolves the requested table by ID,
 * then hands the processor a TfwRowIteratorContext that pairs that definition with the same
 * context. IOExceptions from the processor surface as SDKTestException.
 */
package com.zalmeto.datastudio.sdk.testframework.customparser;

import com.zalmeto.datastudio.sdk.api.parser.processor.ClosableIterator;
import com.zalmeto.datastudio.sdk.api.parser.processor.ParserProcessor;
import com.zalmeto.datastudio.sdk.api.parser.processor.ParserTableDefinition;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Holds the context and processor for its whole life; nothing is cached, so every lookup asks the
 * processor again.
 */
class DefaultParserExecutor implements ParserExecutor {

    private final TfwTableDefinitionContext tfwTableDefinitionContext;
    private final TestParserContext context;
    private final ParserProcessor processor;

    DefaultParserExecutor(TestParserContext context, ParserProcessor processor) {
        this.tfwTableDefinitionContext = new TfwTableDefinitionContext(context);
        this.context = context;
        this.processor = processor;
    }

    @Override
    public List<ParserTableDefinition> getTableDefinitions() {
        try {
            // Each call invokes the processor anew, so a processor that returns different lists on
            // repeated calls yields different results here.
            return processor.getTableDefinition(tfwTableDefinitionContext);
        } catch (IOException ex) {
            throw new SDKTestException("Fail to retrieve table definitions.", ex);
        }
    }

    @Override
    public ClosableIterator<List<String>> getRowIterator(String tableId) {
        try {
            // The definition is resolved first, so an unknown ID throws before the processor is
            // asked for rows.
            var tableDefinition = getTableDefinitionById(tableId);
            return processor.getRowIterator(new TfwRowIteratorContext(tableDefinition, context));
        } catch (IOException ex) {
            throw new SDKTestException("Fail to retrieve iterator.", ex);
        }
    }

    @Override
    public ParserTableDefinition getTableDefinitionById(String tableId) {
        // Linear search by exact, case-sensitive ID; with duplicate IDs the first in the
        // processor's list wins.
        return getTableDefinitions().stream()
                .filter(parserTableDefinition -> parserTableDefinition.getId().equals(tableId))
                .findFirst()
                .orElseThrow(() -> new SDKTestException(String.format("Table ID %s does not exists.", tableId)));
    }

    @Override
    public Locale getLocale() {
        return context.getLocale();
    }

}
