package com.zalmeto.datastudio.sdk.api.parser.processor;

import java.io.InputStream;
import java.util.Locale;
import java.util.Optional;
import java.util.function.Supplier;

/**
 * Context given to a parser processor to read the rows of a table.
 */
public interface RowIteratorContext {

    /**
     * Gets the id of the table to read
     *
     * @return the table id
     */
    String getTableId();

    /**
     * Gets the supplier of the file stream
     *
     * @return the stream supplier
     */
    Supplier<InputStream> getStreamSupplier();

    /**
     * Gets the value of a parser parameter
     *
     * @param parameterId the parameter id
     *
     * @return the parameter value, empty when the parameter has no value
     */
    Optional<Object> getParameterConfiguration(String parameterId);

    /**
     * Gets the definition of the table to read
     *
     * @return the table definition
     */
    ParserTableDefinition getTableDefinition();

    /**
     * Gets a new row iterator builder
     *
     * @return the row iterator builder
     */
    ClosableIteratorBuilder getClosableIteratorBuilder();

    /**
     * Gets the locale
     *
     * @return the locale
     */
    Locale getLocale();
}
