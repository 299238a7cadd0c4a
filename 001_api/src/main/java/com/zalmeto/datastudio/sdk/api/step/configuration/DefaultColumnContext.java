package com.zalmeto.datastudio.sdk.api.step.configuration;

/**
 * Context given to the function that computes the default columns of a column chooser.
 */
public interface DefaultColumnContext extends DefaultValueContext {
}
