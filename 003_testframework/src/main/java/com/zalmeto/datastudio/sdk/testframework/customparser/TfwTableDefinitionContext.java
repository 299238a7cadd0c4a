/*
 * Table-definition context built from a TestParserContext. The filename, stream supplier,
 * parameter lookup function and locale are read once in the constructor and kept, so later changes
 * to the test context are not seen here. The factory getters return new test-framework factories
 * on every call.
 */
package com.zalmeto.datastudio.sdk.testframework.customparser;

import com.zalmeto.datastudio.sdk.api.parser.processor.ParserColumnDefinitionFactory;
import com.zalmeto.datastudio.sdk.api.parser.processor.ParserTableDefinitionFactory;
import com.zalmeto.datastudio.sdk.api.parser.processor.TableDefinitionContext;

import java.io.InputStream;
import java.util.Locale;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

class TfwTableDefinitionContext implements TableDefinitionContext {

    private final String filename;

    private final Supplier<InputStream> streamSupplier;

    private final Function<String, Optional<Object>> parameterValueFunction;

    private final Locale locale;

    /**
     * Reads every value eagerly, so the test context must be fully populated before this object is
     * created.
     */
    TfwTableDefinitionContext(final TestParserContext testParserContext) {
        this.filename = testParserContext.getFilename();
        this.streamSupplier = testParserContext.getInputStreamSupplier();
        this.parameterValueFunction = testParserContext.getParameterConfigurationFunction();
        this.locale = testParserContext.getLocale();
    }

    @Override
    public Supplier<InputStream> getStreamSupplier() {
        return streamSupplier;
    }

    @Override
    public String getFilename() {
        return filename;
    }

    @Override
    public Optional<Object> getParameterConfiguration(final String parameterId) {
        // Applies the function captured at construction; a missing value is whatever that function
        // returns for the id.
        return parameterValueFunction.apply(parameterId);
    }

    @Override
    public ParserTableDefinitionFactory getParserTableDefinitionFactory() {
        return new TfwParserTableDefinitionFactory();
    }

    @Override
    public ParserColumnDefinitionFactory getParserColumnDefinitionFactory() {
        return new TfwParserColumnDefinitionFactory();
    }

    @Override
    public Locale getLocale() {
        return locale;
    }
}
