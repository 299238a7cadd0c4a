package com.zalmeto.datastudio.sdk.testframework.customparser;

import java.io.InputStream;
import java.nio.file.Path;
import java.util.function.Supplier;

/**
 * The {@code TestParserSourceBuilder} wraps a uploaded test resource and provides an {@code InputStream}.
 *
 */
public interface TestParserSourceBuilder {

    /**
     * Loads a source file using the filename.
     *
     * @param filename the filename
     * @return the builder
     */
    Builder loadFile(String filename);

    /**
     * Loads a source file using a Path.
     *
     * @param path path to the file
     * @return the builder
     */
    Builder loadFile(Path path);

    /**
     * Loads a source from an InputStream supplier.
     *
     * @param filename       the filename
     * @param streamSupplier the stream supplier
     * @return the builder
     */
    Builder loadStream(String filename, Supplier<InputStream> streamSupplier);

    /**
     * The Interface Builder.
     */
    interface Builder {

        /**
         * Build test parser source.
         *
         * @return the test parser source
         */
        TestParserSource build();

    }

}
