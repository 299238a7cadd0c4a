package com.zalmeto.datastudio.sdk.testframework.customstep.configuration;

import com.zalmeto.datastudio.sdk.api.step.configuration.InputNode;
import com.zalmeto.datastudio.sdk.api.step.configuration.NodeType;

import java.util.Objects;

/**
 * {@link InputNode} implementation.
 */
class TfwInputNode implements InputNode {

    private final NodeType nodeType;
    private final String id;
    private final boolean required;
    private final boolean labelDisplayed;

    /**
     * Constructor containing data about current node.
     *
     * @param nodeType       of node
     * @param id             of node
     * @param required       true when providing input node to a step is required otherwise false
     * @param labelDisplayed whether input label is displayed in the UI
     */
    TfwInputNode(NodeType nodeType, String id, boolean required, boolean labelDisplayed) {

        this.nodeType = nodeType;
        this.id = id;
        this.required = required;
        this.labelDisplayed = labelDisplayed;
    }

    @Override
    public boolean isRequired() {

        return required;
    }

    @Override
    public boolean isLabelDisplayed() {

        return labelDisplayed;
    }

    @Override
    public String getLabel() {

        return "";
    }

    @Override
    public NodeType getType() {

        return nodeType;
    }

    @Override
    public String getId() {

        return id;
    }

    @Override
    public boolean isInputNode() {

        // Always true. TfwStepConfiguration relies on this flag to split node definitions into
        // input nodes and output nodes before casting them.
        return true;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        // Comparing classes rather than using instanceof means an instance of a subclass is never
        // equal to a TfwInputNode.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TfwInputNode that = (TfwInputNode) o;

        // Equality covers all four stored fields, and the hash uses the same fields. Two nodes
        // built with the same type, id and flags are therefore interchangeable in lists and sets.
        return required == that.required &&
            labelDisplayed == that.labelDisplayed &&
            nodeType == that.nodeType &&
            Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {

        return Objects.hash(nodeType, id, required, labelDisplayed);
    }
}
