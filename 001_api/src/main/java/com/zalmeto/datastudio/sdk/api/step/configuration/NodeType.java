package com.zalmeto.datastudio.sdk.api.step.configuration;

/**
 * The kind of data flowing through a step node.
 */
public enum NodeType {

    /**
     * A node carrying tabular data
     */
    DATA
}
