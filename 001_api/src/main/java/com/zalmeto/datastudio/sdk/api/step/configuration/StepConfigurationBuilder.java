package com.zalmeto.datastudio.sdk.api.step.configuration;

import com.zalmeto.datastudio.sdk.api.step.UserOption;

import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Step configuration builder
 */
public interface StepConfigurationBuilder {

    /**
     * Sets the step nodes
     *
     * @param nodeBuilder the function building the node definitions
     *
     * @return the step properties stage
     */
    AddStepPropertiesBuilder withNodes(Function<StepNodeBuilder, List<NodeDefinition>> nodeBuilder);

    /**
     * Step properties stage
     */
    interface AddStepPropertiesBuilder {

        /**
         * Sets the step properties
         *
         * @param stepPropertyBuilder the function building the step properties
         *
         * @return the completeness handler or output definition stage
         */
        IsCompleteAndOutputDefinitionBuilder withStepProperties(
                Function<StepPropertiesBuilder, List<StepProperty>> stepPropertyBuilder);
    }

    /**
     * Completeness handler stage
     */
    interface IsCompleteBuilder {

        /**
         * Sets the handler telling whether the step is completely configured
         *
         * @param isCompleteHandler the completeness handler
         *
         * @return the output definition stage
         */
        OutputDefinitionBuilder withIsCompleteHandler(Predicate<UICallbackContext> isCompleteHandler);
    }

    /**
     * Output definition stage
     */
    interface OutputDefinitionBuilder {

        /**
         * Sets the output layouts
         *
         * @param outputLayoutBuilder the function building the output layouts
         *
         * @return the configuration stage
         */
        ConfigurationBuilder withOutputLayouts(Function<OutputLayoutBuilder, List<OutputLayout>> outputLayoutBuilder);
    }

    /**
     * Stage offering either the completeness handler or the output definitions
     */
    interface IsCompleteAndOutputDefinitionBuilder extends IsCompleteBuilder, OutputDefinitionBuilder {
    }

    /**
     * Configuration stage
     */
    interface ConfigurationBuilder {

        /**
         * Sets the default step options
         *
         * @param userOption the default user options
         *
         * @return the configuration stage
         */
        ConfigurationBuilder withDefaultOptions(UserOption userOption);

        /**
         * Sets the custom step setting
         *
         * @param stepSettingBuilder the function building the step setting
         *
         * @return the configuration stage
         */
        ConfigurationBuilder withStepSetting(Function<CustomStepSettingBuilder, CustomStepSetting> stepSettingBuilder);

        /**
         * Sets the step icon
         *
         * @param icon the icon
         *
         * @return the configuration stage
         */
        ConfigurationBuilder withIcon(StepIcon icon);

        /**
         * Builds the step configuration
         *
         * @return the step configuration
         */
        StepConfiguration build();
    }
}
