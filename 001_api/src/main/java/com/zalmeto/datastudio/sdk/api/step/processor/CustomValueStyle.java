package com.zalmeto.datastudio.sdk.api.step.processor;

/**
 * Style a step can give to an output cell.
 */
public enum CustomValueStyle {

    /**
     * Marks a good or expected value
     */
    POSITIVE,

    /**
     * Marks a value with no particular meaning
     */
    NEUTRAL,

    /**
     * Marks a bad or unexpected value
     */
    NEGATIVE
}
