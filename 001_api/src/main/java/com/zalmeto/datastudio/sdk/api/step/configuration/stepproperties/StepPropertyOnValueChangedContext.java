package com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties;

/**
 * Context given to the consumer a step property runs when its value changes.
 */
public interface StepPropertyOnValueChangedContext {
}
