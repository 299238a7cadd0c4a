/*
 * Adapts a TestParserContext plus one table definition into the row-iterator context that a parser
 * processor reads rows through. The stream supplier, parameter lookups and locale are read from
 * the test context on every call rather than cached. The table id comes from the stored
 * definition, and each request for a closable iterator builder creates a new one.
 */
package com.zalmeto.datastudio.sdk.testframework.customparser;

import com.zalmeto.datastudio.sdk.api.parser.processor.ClosableIteratorBuilder;
import com.zalmeto.datastudio.sdk.api.parser.processor.ParserTableDefinition;
import com.zalmeto.datastudio.sdk.api.parser.processor.RowIteratorContext;

import java.io.InputStream;
import java.util.Locale;
import java.util.Optional;
import java.util.function.Supplier;

class TfwRowIteratorContext implements RowIteratorContext {

    private final TestParserContext context;

    private ParserTableDefinition parserTableDefinition;

    TfwRowIteratorContext(final ParserTableDefinition parserTableDefinition,
                          final TestParserContext context) {
        this.parserTableDefinition = parserTableDefinition;
        this.context = context;
    }

    @Override
    public String getTableId() {
        return parserTableDefinition.getId();
    }

    @Override
    public Supplier<InputStream> getStreamSupplier() {
        return context.getInputStreamSupplier();
    }

    @Override
    public Optional<Object> getParameterConfiguration(final String parameterId) {
        // Gets the lookup function from the context each time and applies it to the id; what an
        // unknown id yields depends on that function.
        return context.getParameterConfigurationFunction().apply(parameterId);
    }

    @Override
    public ParserTableDefinition getTableDefinition() {
        return parserTableDefinition;
    }

    @Override
    public ClosableIteratorBuilder getClosableIteratorBuilder() {
        return new TfwClosableIteratorBuilder();
    }

    @Override
    public Locale getLocale() {
        return context.getLocale();
    }

}
