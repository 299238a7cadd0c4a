package com.zalmeto.datastudio.sdk.api.step.configuration;

/**
 * Definition of a step input node.
 */
public interface InputNode extends NodeDefinition {

    /**
     * Tells whether an input must be connected to this node
     *
     * @return true when providing this input node to the step is required
     */
    boolean isRequired();

    /**
     * Tells whether the input label is displayed in the UI
     *
     * @return true when the label is displayed
     */
    boolean isLabelDisplayed();

    /**
     * Gets the input label
     *
     * @return the label
     */
    String getLabel();
}
