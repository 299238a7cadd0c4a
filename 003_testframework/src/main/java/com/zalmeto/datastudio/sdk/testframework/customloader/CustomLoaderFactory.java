/*
 * Static entry point handing out the default step and parser loaders, with a new instance on every
 * call.
 */
package com.zalmeto.datastudio.sdk.testframework.customloader;

public final class CustomLoaderFactory {

    private CustomLoaderFactory() {
        // Do not instantiate
    }

    public static CustomStepLoader newCustomStepLoader() {
        return new DefaultCustomStepLoader();
    }

    public static CustomParserLoader newCustomParserLoader() {
        return new DefaultCustomParserLoader();
    }
}
