package com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties;

/**
 * Input label step property builder
 */
public interface InputLabelStepPropertyBuilder {

    /**
     * Sets whether a value is required
     *
     * @param isRequired true when the property is required
     *
     * @return the property builder
     */
    InputLabelStepPropertyBuilder withIsRequired(boolean isRequired);

    /**
     * Sets the label
     *
     * @param label the label
     *
     * @return the property builder
     */
    InputLabelStepPropertyBuilder withLabel(String label);

    /**
     * Builds the property
     *
     * @return the input label step property
     */
    InputLabelStepProperty build();

    /**
     * Input node builder stage
     */
    interface InputLabelBuilder {

        /**
         * Sets the input node the label belongs to
         *
         * @param inputId the input node id
         *
         * @return the property builder
         */
        InputLabelStepPropertyBuilder forInputNode(String inputId);
    }
}
