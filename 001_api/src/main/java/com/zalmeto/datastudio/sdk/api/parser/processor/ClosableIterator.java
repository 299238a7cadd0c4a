package com.zalmeto.datastudio.sdk.api.parser.processor;

import java.io.IOException;

/**
 * Iterator over the rows of a parsed table, which must be closed once it is no longer used.
 *
 * @param <T> the type of the iterated elements
 */
public interface ClosableIterator<T> {

    /**
     * Tells whether another element is available
     *
     * @return true when another element is available
     *
     * @throws IOException when the source cannot be read
     */
    boolean hasNext() throws IOException;

    /**
     * Gets the next element
     *
     * @return the next element
     *
     * @throws IOException when the source cannot be read
     */
    T next() throws IOException;

    /**
     * Gets an estimation of the iteration progress
     *
     * @return the estimated progress
     *
     * @throws IOException when the source cannot be read
     */
    double getEstimationProgress() throws IOException;

    /**
     * Closes the iterator and the resources it holds
     *
     * @throws IOException when the resources cannot be closed
     */
    void close() throws IOException;
}
