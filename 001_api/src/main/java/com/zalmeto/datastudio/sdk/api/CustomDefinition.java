package com.zalmeto.datastudio.sdk.api;

/**
 * Common supertype of the custom definitions, custom steps and custom parsers, that a plug-in
 * provides.
 */
public interface CustomDefinition {
}
