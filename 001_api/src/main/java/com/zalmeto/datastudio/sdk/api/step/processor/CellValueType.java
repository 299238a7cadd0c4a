package com.zalmeto.datastudio.sdk.api.step.processor;

/**
 * Kind of a cell value.
 */
public enum CellValueType {

    /**
     * A plain value
     */
    NORMAL,

    /**
     * A boolean value
     */
    BOOLEAN,

    /**
     * No value
     */
    NULL,

    /**
     * An error message
     */
    ERROR,

    /**
     * A warning message
     */
    WARNING
}
