package com.zalmeto.datastudio.sdk.api.parser.configuration;

import java.io.InputStream;
import java.util.function.Supplier;

/**
 * Context given to the functions computing parameter default values.
 */
public interface ParameterContext {

    /**
     * Gets the supplier of the file stream
     *
     * @return the stream supplier
     */
    Supplier<InputStream> getStreamSupplier();
}
