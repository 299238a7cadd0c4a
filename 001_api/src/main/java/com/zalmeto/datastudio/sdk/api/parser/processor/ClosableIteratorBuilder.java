package com.zalmeto.datastudio.sdk.api.parser.processor;

import java.io.IOException;
import java.util.List;

/**
 * Row iterator builder
 */
public interface ClosableIteratorBuilder {

    /**
     * Sets the function telling whether another row is available
     *
     * @param hasNext the function telling whether another row is available
     *
     * @return the next row builder
     */
    WithNextBuilder withHasNext(ThrowingSupplier<Boolean, IOException> hasNext);

    /**
     * Row iterator builder stage setting the next row function
     */
    interface WithNextBuilder {

        /**
         * Sets the function returning the next row
         *
         * @param next the function returning the cell values of the next row
         *
         * @return the progress builder
         */
        WithProgressBuilder withNext(ThrowingSupplier<List<String>, IOException> next);
    }

    /**
     * Row iterator builder stage setting the progress function
     */
    interface WithProgressBuilder {

        /**
         * Sets the function estimating the iteration progress
         *
         * @param getEstimationProgress the function estimating the iteration progress
         *
         * @return the close builder
         */
        WithCloseBuilder withProgress(ThrowingSupplier<Double, IOException> getEstimationProgress);
    }

    /**
     * Row iterator builder stage setting the close action
     */
    interface WithCloseBuilder {

        /**
         * Sets the action closing the iterator
         *
         * @param closer the action closing the iterator
         *
         * @return the iterator builder
         */
        IteratorBuilder withClose(ThrowingRunnable<IOException> closer);
    }

    /**
     * Row iterator builder final stage
     */
    interface IteratorBuilder {

        /**
         * Builds the row iterator
         *
         * @return the row iterator
         */
        ClosableIterator<List<String>> build();
    }
}
