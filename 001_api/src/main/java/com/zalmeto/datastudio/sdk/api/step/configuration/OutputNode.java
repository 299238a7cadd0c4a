package com.zalmeto.datastudio.sdk.api.step.configuration;

/**
 * Definition of a step output node.
 */
public interface OutputNode extends NodeDefinition {

    /**
     * Gets the output node name
     *
     * @return the name
     */
    String getName();
}
