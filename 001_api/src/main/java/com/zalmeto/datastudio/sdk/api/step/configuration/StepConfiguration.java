package com.zalmeto.datastudio.sdk.api.step.configuration;

import com.zalmeto.datastudio.sdk.api.step.UserOption;

import java.util.List;
import java.util.Optional;

/**
 * Configuration of a custom step.
 */
public interface StepConfiguration {

    /**
     * Gets the step properties
     *
     * @return the step properties
     */
    List<StepProperty> getStepProperties();

    /**
     * Tells whether the step is completely configured
     *
     * @param uiCallbackContext the UI callback context
     *
     * @return true when the step is complete
     */
    boolean isComplete(UICallbackContext uiCallbackContext);

    /**
     * Gets the custom step setting
     *
     * @return the step setting, empty when none is configured
     */
    Optional<CustomStepSetting> getStepSetting();

    /**
     * Gets the step icon
     *
     * @return the icon
     */
    StepIcon getIcon();

    /**
     * Gets the default step options
     *
     * @return the default user options
     */
    UserOption getDefaultStepOptions();

    /**
     * Gets the output layouts
     *
     * @return the output layouts
     */
    List<OutputLayout> getOutputLayouts();

    /**
     * Gets the input nodes
     *
     * @return the input nodes
     */
    List<InputNode> getInputNode();

    /**
     * Gets the output nodes
     *
     * @return the output nodes
     */
    List<OutputNode> getOutputNode();
}
