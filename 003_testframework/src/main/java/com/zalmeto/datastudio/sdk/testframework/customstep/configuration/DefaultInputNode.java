/*
 * Immutable input node holding its type, id, required flag and label-display flag, as created by
 * DefaultInputNodeBuilder. isInputNode always returns true, which is how DefaultStepConfiguration
 * tells input nodes from output nodes in its single node list.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration;

import com.zalmeto.datastudio.sdk.api.step.configuration.InputNode;
import com.zalmeto.datastudio.sdk.api.step.configuration.NodeType;

import java.util.Objects;

class DefaultInputNode implements InputNode {
    private final NodeType nodeType;
    private final String id;
    private final boolean required;
    private final boolean labelDisplayed;

    DefaultInputNode(NodeType nodeType, String id, boolean required, boolean labelDisplayed) {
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
    public NodeType getType() {
        return nodeType;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isInputNode() {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes instead of using instanceof, so a subclass instance never equals
        // a DefaultInputNode even when all four fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DefaultInputNode that = (DefaultInputNode) o;
        return required == that.required &&
            labelDisplayed == that.labelDisplayed &&
            nodeType == that.nodeType &&
            Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal nodes always get equal hash
        // codes.
        return Objects.hash(nodeType, id, required, labelDisplayed);
    }
}
