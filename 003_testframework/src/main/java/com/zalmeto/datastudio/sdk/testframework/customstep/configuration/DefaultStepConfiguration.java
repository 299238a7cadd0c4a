/*
 * Holds a custom step's test configuration: step properties, completeness check, default options,
 * node definitions, output layouts, an optional setting and an icon. Input and output nodes share
 * one list and are split on each call by the isInputNode flag. When no default option is given, a
 * UserOptionStub is built from the step properties' defaults on every call.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration;

import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.CustomStepSetting;
import com.zalmeto.datastudio.sdk.api.step.configuration.InputNode;
import com.zalmeto.datastudio.sdk.api.step.configuration.NodeDefinition;
import com.zalmeto.datastudio.sdk.api.step.configuration.OutputLayout;
import com.zalmeto.datastudio.sdk.api.step.configuration.OutputNode;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfiguration;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepIcon;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepProperty;
import com.zalmeto.datastudio.sdk.api.step.configuration.UICallbackContext;
import com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty.UserOptionStub;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class DefaultStepConfiguration implements StepConfiguration {
    private final List<StepProperty> stepProperties;
    private final Predicate<UICallbackContext> isCompleteHandler;
    private final UserOption defaultOption;
    private final List<NodeDefinition> nodeDefinitions;
    private final List<OutputLayout> outputDefinitions;
    private final CustomStepSetting stepSetting;
    private final StepIcon icon;

    DefaultStepConfiguration(List<StepProperty> stepProperties, Predicate<UICallbackContext> isCompleteHandler,
            UserOption defaultOption, List<NodeDefinition> nodeDefinitions, List<OutputLayout> outputDefinitions,
            CustomStepSetting stepSetting, StepIcon icon) {
        this.stepProperties = stepProperties;
        this.isCompleteHandler = isCompleteHandler;
        this.defaultOption = defaultOption;
        this.nodeDefinitions = nodeDefinitions;
        this.outputDefinitions = outputDefinitions;
        this.stepSetting = stepSetting;
        this.icon = icon;
    }

    @Override
    public List<StepProperty> getStepProperties() {
        return stepProperties;
    }

    @Override
    public boolean isComplete(UICallbackContext context) {
        // Completeness is decided entirely by the predicate supplied at construction.
        return isCompleteHandler.test(context);
    }

    @Override
    public Optional<CustomStepSetting> getStepSetting() {
        // A setting left null at construction is reported as an empty Optional.
        return Optional.ofNullable(stepSetting);
    }

    @Override
    public StepIcon getIcon() {
        if (icon != null) {
            return icon;
        }

        // Falls back to the CAMERA icon when none was configured.
        return StepIcon.CAMERA;
    }

    @Override
    public UserOption getDefaultStepOptions() {
        if (defaultOption != null) {
            return defaultOption;
        }

        UserOptionStub optionStub = new UserOptionStub();
        // Properties whose default is absent are left out of the stub, and each call builds a new
        // stub.
        getStepProperties().stream()
                .filter(sp -> sp.getDefaultValue().isPresent())
                .forEach(sp -> optionStub.setValue(sp.getId(), sp.getDefaultValue()));

        return optionStub;
    }

    @Override
    public List<OutputLayout> getOutputLayouts() {
        return outputDefinitions;
    }

    @Override
    public List<InputNode> getInputNode() {
        // Keeps the original list order, which DefaultOutputColumnBuilderContext relies on to
        // match each input to its column list by index.
        return nodeDefinitions.stream().filter(NodeDefinition::isInputNode)
                .map(nodeDefinition -> (InputNode) nodeDefinition)
                .collect(Collectors.toList());
    }

    @Override
    public List<OutputNode> getOutputNode() {
        // Every node not flagged as an input is cast to OutputNode.
        return nodeDefinitions.stream().filter(n -> !n.isInputNode())
                .map(nodeDefinition -> (OutputNode) nodeDefinition)
                .collect(Collectors.toList());
    }
}
