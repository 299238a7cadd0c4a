/*
 * Builds a test source either from a file on disk, from a classpath resource, or from a caller's
 * stream supplier. The classpath variant turns the resource URL into a File and then delegates to
 * the Path variant. Each loader overwrites both the filename and the supplier, so only the last
 * load call before build counts. File-based suppliers open a new FileInputStream per call, and the
 * code that calls the supplier owns each stream and must close it.
 */
package com.zalmeto.datastudio.sdk.testframework.customparser;

import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Path;
import java.util.Objects;
import java.util.function.Supplier;

/**
 * Default implementation of {@link TestParserSourceBuilder}.
 */
class DefaultTestParserSourceBuilder implements TestParserSourceBuilder, TestParserSourceBuilder.Builder {

    private static final String FILE_NOT_FOUND = "File not found: ";
    private String filename;
    private Supplier<InputStream> inputStreamSupplier;

    @Override
    public Builder loadFile(Path filePath) {
        Objects.requireNonNull(filePath, "File path must not null.");

        // The filename is taken from the last path element, such as "sales.csv" from
        // "/data/in/sales.csv"; the suite later checks its extension.
        filename = filePath.getFileName().toString();
        // Existence is checked at load time, so a wrong path fails here instead of during parsing.
        if (!filePath.toFile().exists()) {
            throw new SDKTestException(FILE_NOT_FOUND + filePath);
        }

        // The stream is opened lazily on each call; if the file disappears after loading, the
        // failure arrives as SDKTestException when a stream is requested.
        inputStreamSupplier = () -> {
            try {
                return new FileInputStream(filePath.toFile());
            } catch (FileNotFoundException e) {
                throw new SDKTestException(FILE_NOT_FOUND + filePath.toString(), e);
            }
        };

        return this;
    }

    @Override
    public Builder loadFile(String filePath) {
        Objects.requireNonNull(filePath, "File path must not null.");

        // Class.getResource resolves a name without a leading slash relative to this class's
        // package; use "/data/sales.csv" for a path from the classpath root.
        var url = getClass().getResource(filePath);
        if (url == null) {
            throw new SDKTestException(FILE_NOT_FOUND + filePath);
        }
        // The URL path is percent-encoded: it is decoded, so a folder such as "my data" is found.
        File file;
        try {
            file = new File(new URI(url.getFile()).getPath());
        } catch (URISyntaxException e) {
            throw new SDKTestException(FILE_NOT_FOUND + filePath, e);
        }
        // Delegating repeats the existence check and gives the same lazy stream behaviour as a
        // direct Path load.
        return loadFile(file.toPath());
    }

    @Override
    public Builder loadStream(String filename, Supplier<InputStream> inputStreamSupplier) {
        // No existence or extension check happens here; the extension is checked only when the
        // suite executes.
        Objects.requireNonNull(filename, "File name must not null.");
        Objects.requireNonNull(inputStreamSupplier, "Input stream supplier must not null.");

        this.filename = filename;
        this.inputStreamSupplier = inputStreamSupplier;
        return this;
    }

    @Override
    public TestParserSource build() {
        return new DefaultTestParserSource(filename, inputStreamSupplier);
    }
}
