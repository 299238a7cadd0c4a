package com.zalmeto.datastudio.sdk.api;

/**
 * Version of a custom type, made of a major, a minor and a patch part.
 */
public interface CustomTypeVersion {
}
