/*
 * Accumulates input and output node definitions in call order and returns them as one list for the
 * step configuration builder.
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

class TfwStepNodeBuilder implements StepNodeBuilder {

    private List<NodeDefinition> nodeDefinitions = new ArrayList<>();

    /**
     * Add a data input node.
     *
     * @param inputId the specific input node ID
     * @return StepNodeBuilder
     */
    public StepNodeBuilder addInputNode(String inputId) {
        // The shorthand makes a DATA input node with its two boolean flags fixed at false and
        // true.
        nodeDefinitions.add(new TfwInputNode(NodeType.DATA, inputId, false, true));
        return this;
    }

    public StepNodeBuilder addInputNode(Function<InputNodeBuilder, InputNode> function) {
        // Whatever node the caller's function returns is added unchanged, after any nodes added
        // earlier.
        nodeDefinitions.add(function.apply(new TfwInputNodeBuilder()));
        return this;
    }

    public StepNodeBuilder addOutputNode(String outputId) {
        // Without a given name, the DATA output node gets an empty string as its name, not null.
        nodeDefinitions.add(new TfwOutputNode(NodeType.DATA, outputId, ""));
        return this;
    }

    public StepNodeBuilder addOutputNode(Function<OutputNodeBuilder, OutputNode> function) {
        nodeDefinitions.add(function.apply(new TfwOutputNodeBuilder()));
        return this;
    }

    @Override
    public StepNodeBuilder addOutputNode(String outputId, String name) {
        nodeDefinitions.add(new TfwOutputNode(NodeType.DATA, outputId, name));
        return this;
    }

    public List<NodeDefinition> build() {
        // Returns the builder's own list, so nodes added after build also appear in the list
        // already returned.
        return nodeDefinitions;
    }
}
