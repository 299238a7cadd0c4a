/*
 * Fluent builder that creates a TfwOutputNode from the stored type, id and name. Defaults are a
 * DATA type and an empty name. The id stays null unless set, and each build creates a new node
 * from the current values.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration;

import com.zalmeto.datastudio.sdk.api.step.configuration.NodeType;
import com.zalmeto.datastudio.sdk.api.step.configuration.OutputNode;
import com.zalmeto.datastudio.sdk.api.step.configuration.OutputNodeBuilder;

class DefaultOutputNodeBuilder implements OutputNodeBuilder, OutputNodeBuilder.Builder {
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
        return new TfwOutputNode(nodeType, id, name);
    }
}
