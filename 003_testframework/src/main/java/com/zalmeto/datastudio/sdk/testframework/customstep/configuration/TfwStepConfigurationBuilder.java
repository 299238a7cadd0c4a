/*
 * Collects the parts of a custom step's configuration through a chain of calls and hands them to a
 * TfwStepConfiguration when build is called. Each with-method stores one part and returns this,
 * typed as a narrower builder interface, so the return types guide what can be chained next. The
 * node, property and output layout methods, and the step setting method, each pass a fresh builder
 * from this test framework to a caller-supplied function and keep the list or object that function
 * returns.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration;

import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.CustomStepSetting;
import com.zalmeto.datastudio.sdk.api.step.configuration.CustomStepSettingBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.NodeDefinition;
import com.zalmeto.datastudio.sdk.api.step.configuration.OutputLayout;
import com.zalmeto.datastudio.sdk.api.step.configuration.OutputLayoutBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfiguration;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfigurationBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepIcon;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepNodeBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepPropertiesBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepProperty;
import com.zalmeto.datastudio.sdk.api.step.configuration.UICallbackContext;
import com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty.TfwStepPropertiesBuilder;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;
import com.zalmeto.datastudio.sdk.testframework.setting.TfwCustomStepSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Step configuration builder.
 */
class TfwStepConfigurationBuilder implements StepConfigurationBuilder, StepConfigurationBuilder.ConfigurationBuilder,
                                             StepConfigurationBuilder.AddStepPropertiesBuilder,
                                             StepConfigurationBuilder.IsCompleteBuilder,
                                             StepConfigurationBuilder.OutputDefinitionBuilder,
                                             StepConfigurationBuilder.IsCompleteAndOutputDefinitionBuilder {

    /**
     * Starts as an empty list so build gets a non-null list even when withStepProperties is
     * skipped; that call replaces the list with the function's result rather than adding to it.
     */
    private List<StepProperty> stepProperties = new ArrayList<>();
    /**
     * The default handler reports the configuration as complete for any context.
     */
    private Predicate<UICallbackContext> isCompleteHandler = uiCallbackContext -> true;

    /**
     * These fields stay null unless the matching with-method runs, and build passes them on as
     * they are.
     */
    private UserOption defaultOptions;
    private List<NodeDefinition> nodeDefinitions;
    private List<OutputLayout> outputDefinitions;
    private CustomStepSetting stepSetting;
    private StepIcon icon;

    public ConfigurationBuilder withDefaultOptions(UserOption userOption) {
        defaultOptions = userOption;
        return this;
    }

    public ConfigurationBuilder withStepSetting(Function<CustomStepSettingBuilder, CustomStepSetting> builder) {
        // The function receives a builder wrapped around a new, empty TfwCustomStepSetting; what
        // the function returns, not the builder, is what gets stored.
        stepSetting = builder.apply(new TfwCustomStepSettingBuilder(new TfwCustomStepSetting()));
        return this;
    }

    @Override
    public ConfigurationBuilder withIcon(StepIcon icon) {
        this.icon = icon;
        return this;
    }

    /**
     * Each call creates a new TfwStepConfiguration from the current fields, so two builds get the
     * same list references and any later with-call changes what the next build receives.
     */
    public StepConfiguration build() {
        return new TfwStepConfiguration(stepProperties,
                                        isCompleteHandler,
                                        defaultOptions,
                                        nodeDefinitions,
                                        outputDefinitions,
                                        stepSetting,
                                        icon);
    }

    public IsCompleteAndOutputDefinitionBuilder withStepProperties(
            Function<StepPropertiesBuilder, List<StepProperty>> stepPropertyBuilder) {
        stepProperties = stepPropertyBuilder.apply(new TfwStepPropertiesBuilder());
        return this;
    }

    public OutputDefinitionBuilder withIsCompleteHandler(Predicate<UICallbackContext> isCompleteHandler) {
        // The lambda calls the parameter, which shadows the field, so it tests the caller's
        // predicate rather than itself. Any Exception that predicate throws, checked or runtime,
        // is rethrown as SDKTestException with the IS_COMPLETE error code, while Errors pass
        // through unwrapped.
        this.isCompleteHandler = uiCallbackContext -> {
            try {
                return isCompleteHandler.test(uiCallbackContext);
            } catch (Exception e) {
                throw new SDKTestException("CUSTOM_STEP_CONFIGURATION_IS_COMPLETE_ERROR", e);
            }
        };
        return this;
    }

    public AddStepPropertiesBuilder withNodes(Function<StepNodeBuilder, List<NodeDefinition>> nodeBuilder) {
        // A second call replaces the earlier node list instead of merging with it.
        nodeDefinitions = nodeBuilder.apply(new TfwStepNodeBuilder());
        return this;
    }

    public ConfigurationBuilder withOutputLayouts(
            Function<OutputLayoutBuilder, List<OutputLayout>> outputLayoutBuilder) {
        outputDefinitions = outputLayoutBuilder.apply(new TfwOutputLayoutBuilder());
        return this;
    }
}
