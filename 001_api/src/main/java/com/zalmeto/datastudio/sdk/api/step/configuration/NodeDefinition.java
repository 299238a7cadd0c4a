package com.zalmeto.datastudio.sdk.api.step.configuration;

/**
 * Definition of a step node, either an input node or an output node.
 */
public interface NodeDefinition {

    /**
     * Gets the node id
     *
     * @return the node id
     */
    String getId();

    /**
     * Gets the node type
     *
     * @return the node type
     */
    NodeType getType();

    /**
     * Tells an input node from an output node
     *
     * @return true for an input node, false for an output node
     */
    boolean isInputNode();
}
