package com.zalmeto.datastudio.sdk.testframework.customstep.configuration;

import com.zalmeto.datastudio.sdk.api.step.configuration.NodeType;
import com.zalmeto.datastudio.sdk.api.step.configuration.OutputNode;

/**
 * {@link OutputNode} implementation.
 */
class TfwOutputNode implements OutputNode {

    private final NodeType nodeType;
    private final String id;
    private final String name;

    /**
     * Constructor containing data about current node.
     *
     * @param nodeType of node
     * @param id       of node
     * @param name     of node
     */
    TfwOutputNode(NodeType nodeType, String id, String name) {

        this.nodeType = nodeType;
        this.id = id;
        this.name = name;
    }

    @Override
    public String getName() {

        return name;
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

        return false;
    }
}
