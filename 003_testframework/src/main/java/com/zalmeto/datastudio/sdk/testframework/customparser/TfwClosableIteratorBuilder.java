/*
 * Implements every stage of the staged ClosableIteratorBuilder on one object, and each with-method
 * stores a callback and returns this. The return types fix the call order: hasNext, then next,
 * then progress, then close, then build. The built iterator forwards each call to the matching
 * stored callback, and any IOException passes straight through to the caller.
 */
package com.zalmeto.datastudio.sdk.testframework.customparser;

import com.zalmeto.datastudio.sdk.api.parser.processor.ClosableIterator;
import com.zalmeto.datastudio.sdk.api.parser.processor.ClosableIteratorBuilder;
import com.zalmeto.datastudio.sdk.api.parser.processor.ThrowingRunnable;
import com.zalmeto.datastudio.sdk.api.parser.processor.ThrowingSupplier;

import java.io.IOException;
import java.util.List;

class TfwClosableIteratorBuilder implements ClosableIteratorBuilder, ClosableIteratorBuilder.WithNextBuilder,
    ClosableIteratorBuilder.WithProgressBuilder, ClosableIteratorBuilder.WithCloseBuilder,
    ClosableIteratorBuilder.IteratorBuilder {

    private ThrowingSupplier<Boolean, IOException> hasNext;
    private ThrowingSupplier<List<String>, IOException> next;
    private ThrowingSupplier<Double, IOException> estimationProgress;
    private ThrowingRunnable<IOException> closer;

    @Override
    public WithNextBuilder withHasNext(ThrowingSupplier<Boolean, IOException> hasNext) {
        this.hasNext = hasNext;
        return this;
    }

    @Override
    public WithProgressBuilder withNext(ThrowingSupplier<List<String>, IOException> next) {
        this.next = next;
        return this;
    }

    @Override
    public WithCloseBuilder withProgress(ThrowingSupplier<Double, IOException> estimationProgress) {
        this.estimationProgress = estimationProgress;
        return this;
    }

    @Override
    public IteratorBuilder withClose(ThrowingRunnable<IOException> closer) {
        this.closer = closer;
        return this;
    }

    @Override
    public ClosableIterator<List<String>> build() {
        // The anonymous iterator reads the builder's fields on every call rather than copying them
        // at build time, so a later with-call on the same builder changes what an already built
        // iterator does.
        return new ClosableIterator<List<String>>() {
            @Override
            public boolean hasNext() throws IOException {
                return hasNext.get();
            }

            @Override
            public List<String> next() throws IOException {
                return next.get();
            }

            @SuppressWarnings("java:S2886")
            @Override
            public double getEstimationProgress() throws IOException {
                // The Double from the supplier is unboxed to the double the interface returns.
                return estimationProgress.get();
            }

            @Override
            public void close() throws IOException {
                closer.run();
            }
        };
    }

}
