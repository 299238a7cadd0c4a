package com.zalmeto.datastudio.sdk.api.step.configuration;

import java.util.List;
import java.util.function.Function;

/**
 * Step node definition builder
 */
public interface StepNodeBuilder {

    /**
     * Adds a data input node
     *
     * @param inputId the node id
     *
     * @return the node builder
     */
    StepNodeBuilder addInputNode(String inputId);

    /**
     * Adds an input node
     *
     * @param inputNodeBuilder the function building the input node
     *
     * @return the node builder
     */
    StepNodeBuilder addInputNode(Function<InputNodeBuilder, InputNode> inputNodeBuilder);

    /**
     * Adds a data output node
     *
     * @param outputId the node id
     *
     * @return the node builder
     */
    StepNodeBuilder addOutputNode(String outputId);

    /**
     * Adds an output node
     *
     * @param outputNodeBuilder the function building the output node
     *
     * @return the node builder
     */
    StepNodeBuilder addOutputNode(Function<OutputNodeBuilder, OutputNode> outputNodeBuilder);

    /**
     * Adds a named data output node
     *
     * @param outputId the node id
     * @param name     the node name
     *
     * @return the node builder
     */
    StepNodeBuilder addOutputNode(String outputId, String name);

    /**
     * Builds the list of node definitions
     *
     * @return the node definitions
     */
    List<NodeDefinition> build();
}
