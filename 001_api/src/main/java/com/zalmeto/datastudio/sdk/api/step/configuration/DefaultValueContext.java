package com.zalmeto.datastudio.sdk.api.step.configuration;

/**
 * Context given to the function that computes a step property default value.
 */
public interface DefaultValueContext {
}
