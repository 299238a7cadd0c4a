/*
 * Gathers an output node's type, id and name through chained calls and creates a TfwOutputNode
 * from them on build. Type defaults to DATA and name to an empty string, while id stays null
 * unless withId is called.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration;

import com.zalmeto.datastudio.sdk.api.step.configuration.NodeType;
import com.zalmeto.datastudio.sdk.api.step.configuration.OutputNode;
import com.zalmeto.datastudio.sdk.api.step.configuration.OutputNodeBuilder;

/**
 * {@link OutputNodeBuilder} implementation.
 */
class TfwOutputNodeBuilder implements OutputNodeBuilder, OutputNodeBuilder.Builder {

    private NodeType nodeType = NodeType.DATA;
    private String id;
    private String name = "";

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
    public Builder withName(String name) {

        this.name = name;

        return this;
    }

    @Override
    public OutputNode build() {

        // Each call creates a new node from the current field values.
        return new TfwOutputNode(this.nodeType, this.id, this.name);
    }
}
