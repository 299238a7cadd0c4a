package com.zalmeto.datastudio.sdk.api.step.configuration;

/**
 * Output node definition builder
 */
public interface OutputNodeBuilder {

    /**
     * Sets the node id
     *
     * @param id the node id
     *
     * @return the node builder
     */
    Builder withId(String id);

    /**
     * Output node builder stage
     */
    interface Builder {

        /**
         * Sets the node type
         *
         * @param nodeType the node type
         *
         * @return the node builder
         */
        Builder withType(NodeType nodeType);

        /**
         * Sets the node name
         *
         * @param name the node name
         *
         * @return the node builder
         */
        Builder withName(String name);

        /**
         * Builds the output node
         *
         * @return the output node
         */
        OutputNode build();
    }
}
