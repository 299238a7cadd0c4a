package com.zalmeto.datastudio.sdk.api.step.configuration;

/**
 * Input node definition builder
 */
public interface InputNodeBuilder {

    /**
     * Sets the node id
     *
     * @param id the node id
     *
     * @return the node builder
     */
    Builder withId(String id);

    /**
     * Input node builder stage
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
         * Sets whether the input label is displayed in the UI
         *
         * @param labelDisplayed true to display the label
         *
         * @return the node builder
         */
        Builder withLabelDisplayed(boolean labelDisplayed);

        /**
         * Sets the input label
         *
         * @param label the label
         *
         * @return the node builder
         */
        Builder withLabel(String label);

        /**
         * Sets whether providing this input node is required
         *
         * @param required true when the input is required
         *
         * @return the node builder
         */
        Builder withIsRequired(boolean required);

        /**
         * Builds the input node
         *
         * @return the input node
         */
        InputNode build();
    }
}
