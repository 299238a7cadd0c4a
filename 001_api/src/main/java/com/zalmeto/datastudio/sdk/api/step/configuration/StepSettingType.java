package com.zalmeto.datastudio.sdk.api.step.configuration;

/**
 * The kind of input used for a custom step setting field.
 */
public enum StepSettingType {

    /**
     * A single line of text
     */
    TEXT,

    /**
     * Several lines of text
     */
    TEXTAREA,

    /**
     * A hidden secret value
     */
    PASSWORD
}
