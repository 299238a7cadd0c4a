/*
 * Holds input-node options set through chained calls and turns them into an immutable TfwInputNode
 * on build. Unset options keep their defaults (DATA type, not required, label shown), and each
 * build call gives a new node from the current values.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration;

import com.zalmeto.datastudio.sdk.api.step.configuration.InputNode;
import com.zalmeto.datastudio.sdk.api.step.configuration.InputNodeBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.NodeType;

/**
 * {@link InputNodeBuilder} implementation.
 */
class TfwInputNodeBuilder implements InputNodeBuilder, InputNodeBuilder.Builder {

    private NodeType nodeType = NodeType.DATA;
    private String id;
    private boolean required = false;
    private boolean labelDisplayed = true;

    @Override
    public Builder withId(String id) {

        this.id = id;

        return this;
    }

    @Override
    public Builder withType(NodeType nodeType) {

        this.nodeType = nodeType;

        return this;
    }

    @Override
    public Builder withLabelDisplayed(boolean labelDisplayed) {

        this.labelDisplayed = labelDisplayed;

        return this;
    }

    /**
     * The label is not stored; nodes built here report an empty label.
     */
    @Override
    public Builder withLabel(String label) {

        return this;
    }

    @Override
    public Builder withIsRequired(boolean required) {

        this.required = required;

        return this;
    }

    @Override
    public InputNode build() {

        return new TfwInputNode(nodeType, id, required, labelDisplayed);
    }
}
