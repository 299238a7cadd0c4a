/*
 * Accumulates node definitions in call order. Each node is either a data node made from an ID
 * (input nodes with fixed flag values, output nodes with an empty or given name) or a node
 * produced by a caller function applied to a new input or output node builder.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration;

import com.zalmeto.datastudio.sdk.api.step.configuration.InputNode;
import com.zalmeto.datastudio.sdk.api.step.configuration.InputNodeBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.NodeDefinition;
import com.zalmeto.datastudio.sdk.api.step.configuration.NodeType;
import com.zalmeto.datastudio.sdk.api.step.configuration.OutputNode;
import com.zalmeto.datastudio.sdk.api.step.configuration.OutputNodeBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepNodeBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The default implementation of StepNodeBuilder interface
 */
class DefaultStepNodeBuilder implements StepNodeBuilder {
    private List<NodeDefinition> nodeDefinitions;

    public DefaultStepNodeBuilder() {
        this.nodeDefinitions = new ArrayList<>();
    }

    public StepNodeBuilder addInputNode(String id) {
        this.nodeDefinitions.add(new TfwInputNode(NodeType.DATA, id, false, true));
        return this;
    }

    public StepNodeBuilder addInputNode(Function<InputNodeBuilder, InputNode> inputNodeBuilder) {
        nodeDefinitions.add(inputNodeBuilder.apply(new TfwInputNodeBuilder()));
        return this;
    }

    public StepNodeBuilder addOutputNode(String id) {
        // Uses an empty name, giving the same node as calling addOutputNode with this ID and an
        // empty name.
        this.nodeDefinitions.add(new TfwOutputNode(NodeType.DATA, id, ""));
        return this;
    }

    public StepNodeBuilder addOutputNode(Function<OutputNodeBuilder, OutputNode> outputNodeBuilder) {
        nodeDefinitions.add(outputNodeBuilder.apply(new DefaultOutputNodeBuilder()));
        return this;
    }

    public StepNodeBuilder addOutputNode(String id, String name) {
        this.nodeDefinitions.add(new TfwOutputNode(NodeType.DATA, id, name));
        return this;
    }

    public List<NodeDefinition> build() {
        // Returns the live internal list, not a copy, so nodes added after build also appear in
        // the returned list; duplicate IDs are not rejected.
        return nodeDefinitions;
    }
}
