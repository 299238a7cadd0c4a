package com.zalmeto.datastudio.sdk.api.step.configuration;

/**
 * Configuration that describes a step property to the UI.
 */
public interface StepPropertyConfig {
}
