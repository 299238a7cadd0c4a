/*
 * Collects a custom step's configuration through a staged fluent chain in which one mutable object
 * plays every stage. Each setter stores into a field and returns this, typed as the next stage
 * interface, so callers move from nodes to step properties, then an optional completeness check,
 * then output layouts, and then default options, step setting and icon before build. Nodes,
 * properties, layouts and the step setting are each produced by a caller-supplied function applied
 * to a fresh default builder. build hands the field values gathered so far to a new
 * DefaultStepConfiguration.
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
import com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty.DefaultStepPropertiesBuilder;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;
import com.zalmeto.datastudio.sdk.testframework.setting.TfwCustomStepSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The default implementation of StepConfigurationBuilder interface.
 */
class DefaultStepConfigurationBuilder implements StepConfigurationBuilder,
        StepConfigurationBuilder.ConfigurationBuilder,
        StepConfigurationBuilder.AddStepPropertiesBuilder,
        StepConfigurationBuilder.IsCompleteBuilder,
        StepConfigurationBuilder.OutputDefinitionBuilder,
        StepConfigurationBuilder.IsCompleteAndOutputDefinitionBuilder {
    /**
     * Starts as an empty list so a configuration built without calling withStepProperties still
     * gets a non-null property list; the other list fields stay null until they are set.
     */
    private List<StepProperty> stepProperties = new ArrayList<>();

    /**
     * Defaults to accepting every context, so a step given no completeness handler always counts
     * as complete.
     */
    private Predicate<UICallbackContext> isCompleteHandler = (uiCallbackContext) -> true;

    private UserOption defaultOptions;

    private List<NodeDefinition> nodeDefinitions;

    private List<OutputLayout> outputDefinitions;

    private CustomStepSetting stepSetting;

    private StepIcon icon;

    public ConfigurationBuilder withDefaultOptions(UserOption userOption) {
        this.defaultOptions = userOption;
        return this;
    }

    /**
     * Each call builds from a new TfwCustomStepSetting, so a second call replaces the earlier
     * setting rather than merging with it.
     */
    public ConfigurationBuilder withStepSetting(Function<CustomStepSettingBuilder, CustomStepSetting> stepSettingBuilder) {
        this.stepSetting = stepSettingBuilder.apply(new DefaultCustomStepSettingBuilder(new TfwCustomStepSetting()));
        return this;
    }

    public ConfigurationBuilder withIcon(StepIcon icon) {
        this.icon = icon;
        return this;
    }

    public StepConfiguration build() {
        // Reads the fields at call time, so setters called after one build affect the next build;
        // nothing here checks that nodes, layouts or the step setting were ever set.
        return new DefaultStepConfiguration(stepProperties, isCompleteHandler, defaultOptions, nodeDefinitions, outputDefinitions, stepSetting, icon);
    }

    public IsCompleteAndOutputDefinitionBuilder withStepProperties(Function<StepPropertiesBuilder, List<StepProperty>> stepPropertyBuilder) {
        // Replaces rather than appends to any earlier property list: each call starts a fresh
        // DefaultStepPropertiesBuilder and keeps whatever list the function returns.
        this.stepProperties = stepPropertyBuilder.apply(new DefaultStepPropertiesBuilder());
        return this;
    }

    public OutputDefinitionBuilder withIsCompleteHandler(Predicate<UICallbackContext> isCompleteHandler) {
        // The caller's predicate runs only when the stored wrapper is tested, so its failures
        // surface then and not here; for example a null handler passed in fails with a
        // NullPointerException at test time, which the catch also turns into the SDKTestException.
        this.isCompleteHandler = uiCallbackContext -> {
            try {
                return isCompleteHandler.test(uiCallbackContext);
            } catch (Exception e) {
                // Wrapping the exceptions that occur in custom logic with an SDKTestException
                throw new SDKTestException("CUSTOM_STEP_CONFIGURATION_IS_COMPLETE_ERROR", e);
            }
        };
        return this;
    }

    public AddStepPropertiesBuilder withNodes(Function<StepNodeBuilder, List<NodeDefinition>> nodeBuilder) {
        this.nodeDefinitions = nodeBuilder.apply(new DefaultStepNodeBuilder());
        return this;
    }

    public ConfigurationBuilder withOutputLayouts(Function<OutputLayoutBuilder, List<OutputLayout>> outputLayoutBuilder) {
        this.outputDefinitions = outputLayoutBuilder.apply(new DefaultOutputLayoutBuilder());
        return this;
    }
}
