package com.zalmeto.datastudio.sdk.api.parser.processor;

import java.io.InputStream;
import java.util.Locale;
import java.util.Optional;
import java.util.function.Supplier;

/**
 * Context given to a parser processor to read the table definitions of a file.
 */
public interface TableDefinitionContext {

    /**
     * Gets the supplier of the file stream
     *
     * @return the stream supplier
     */
    Supplier<InputStream> getStreamSupplier();

    /**
     * Gets the file name
     *
     * @return the file name
     */
    String getFilename();

    /**
     * Gets the value of a parser parameter
     *
     * @param parameterId the parameter id
     *
     * @return the parameter value, empty when the parameter has no value
     */
    Optional<Object> getParameterConfiguration(String parameterId);

    /**
     * Gets the table definition factory
     *
     * @return the table definition factory
     */
    ParserTableDefinitionFactory getParserTableDefinitionFactory();

    /**
     * Gets the column definition factory
     *
     * @return the column definition factory
     */
    ParserColumnDefinitionFactory getParserColumnDefinitionFactory();

    /**
     * Gets the locale
     *
     * @return the locale
     */
    Locale getLocale();
}
