package com.zalmeto.datastudio.sdk.api.step.configuration;

/**
 * The icon showing a step in the UI.
 */
public enum StepIcon {

    /**
     * A camera
     */
    CAMERA,

    /**
     * A calculator
     */
    CALCULATOR,

    /**
     * A filter
     */
    FILTER,

    /**
     * A database
     */
    DATABASE
}
