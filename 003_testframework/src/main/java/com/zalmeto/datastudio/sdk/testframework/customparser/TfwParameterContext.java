/*
 * Holds the input stream supplier given at construction and returns that same supplier, giving
 * parameter code access to the source through the ParameterContext interface.
 */
package com.zalmeto.datastudio.sdk.testframework.customparser;

import com.zalmeto.datastudio.sdk.api.parser.configuration.ParameterContext;

import java.io.InputStream;
import java.util.function.Supplier;

class TfwParameterContext implements ParameterContext {

    private final Supplier<InputStream> streamSupplier;

    public TfwParameterContext(Supplier<InputStream> streamSupplier) {
        this.streamSupplier = streamSupplier;
    }

    @Override
    public Supplier<InputStream> getStreamSupplier() {
        return streamSupplier;
    }

}
