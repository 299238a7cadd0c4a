package com.zalmeto.datastudio.sdk.api.step.configuration;

import java.util.List;
import java.util.function.Function;

/**
 * Unified step node definition builder
 */
public interface UnifiedStepNodeBuilder {

    /**
     * Adds an input node
     *
     * @param nodeId the node id
     *
     * @return Output builder
     */
    UnifiedOutputNodeBuilder addInputNode(String nodeId);

    /**
     * Adds an internal input node manufacturer
     *
     * @param inputNodeBuilder the function building the input node
     *
     * @return Output builder
     */
    UnifiedOutputNodeBuilder addInputNode(Function<InputNodeBuilder, InputNode> inputNodeBuilder);

    /**
     * Specify that no input node is received by this step
     *
     * @return the output node builder
     */
    UnifiedOutputNodeBuilder noInputNode();


    /**
     * Unified output builder.
     */
    interface UnifiedOutputNodeBuilder {

        /**
         * Adds a brand new output node
         *
         * @param nodeId the node id
         *
         * @return Outputs builder
         */
        UnifiedOutputNodeBuilder addOutputNode(String nodeId);

        /**
         * Adds a brand new output node
         *
         * @param nodeId  the node id
         * @param cloneOf the id of the node being cloned by this new output node
         *
         * @return Outputs builder
         */
        UnifiedOutputNodeBuilder addOutputNode(String nodeId, String cloneOf);

        /**
         * Adds a brand new output node
         *
         * @param outputNodeBuilder the internal node builder
         *
         * @return Outputs builder
         */
        UnifiedOutputNodeBuilder addOutputNode(Function<OutputNodeBuilder, OutputNode> outputNodeBuilder);

        /**
         * Build the list of node definitions.
         *
         * @return the list of node definitions
         */
        List<NodeDefinition> build();
    }
}
