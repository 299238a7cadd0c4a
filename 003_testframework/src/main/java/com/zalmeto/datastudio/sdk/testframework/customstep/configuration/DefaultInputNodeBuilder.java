/*
 * Fluent builder for DefaultInputNode whose setters may be called in any order, each overwriting
 * the earlier value. Unset fields fall back to a DATA type, not required and label displayed,
 * while the id stays null unless withId is called.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration;

import com.zalmeto.datastudio.sdk.api.step.configuration.InputNode;
import com.zalmeto.datastudio.sdk.api.step.configuration.InputNodeBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.NodeType;

class DefaultInputNodeBuilder implements InputNodeBuilder, InputNodeBuilder.Builder {
    private NodeType nodeType = NodeType.DATA;
    private String id;
    private boolean required = false;
    private boolean labelDisplayed = true;

    DefaultInputNodeBuilder() {
    }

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

    @Override
    public Builder withIsRequired(boolean required) {
        this.required = required;
        return this;
    }

    @Override
    public InputNode build() {
        // Each build creates a new node from the current values, so setter calls made afterwards
        // don't change nodes already built.
        return new DefaultInputNode(nodeType, id, required, labelDisplayed);
    }
}
