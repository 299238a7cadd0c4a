package com.zalmeto.datastudio.sdk.testframework.customparser;

import java.io.InputStream;
import java.util.function.Supplier;

/**
 * The {@code TestParserSource} wraps a uploaded test resource and provides an {@code InputStream}.
 *
 */
public interface TestParserSource {

    /**
     * Gets the file name.
     *
     * @return the file name
     */
    String getFilename();

    /**
     * Gets an input stream supplier for the uploaded file.
     *
     * @return the stream supplier
     */
    Supplier<InputStream> getInputStreamSupplier();

}
