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
import com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty.TfwUserOptionStub;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * {@link StepConfiguration} implementation.
 */
class TfwStepConfiguration implements StepConfiguration {

    private final List<StepProperty> stepProperties;
    private final Predicate<UICallbackContext> isCompleteHandler;
    private final UserOption defaultOption;
    private final List<NodeDefinition> nodeDefinitions;
    private final List<OutputLayout> outputDefinitions;
    private final CustomStepSetting stepSetting;
    private final StepIcon icon;

    /**
     * Constructor containing parameters given by {@link TfwStepConfigurationBuilder}.
     *
     * @param stepProperties    list of step properties
     * @param isCompleteHandler to check whether the step is complete or not
     * @param defaultOption     to be used by the step
     * @param nodeDefinitions   list of step's node definitions
     * @param outputDefinitions list of step's output definitions
     * @param stepSetting       custom step setting instance used by the step
     * @param icon              custom icon to be used by the step in UI
     */
    TfwStepConfiguration(List<StepProperty> stepProperties,
        Predicate<UICallbackContext> isCompleteHandler,
        UserOption defaultOption,
        List<NodeDefinition> nodeDefinitions,
        List<OutputLayout> outputDefinitions, CustomStepSetting stepSetting,
        StepIcon icon) {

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
    public boolean isComplete(UICallbackContext uiCallbackContext) {

        // Delegates entirely to the handler given at construction.
        return isCompleteHandler.test(uiCallbackContext);
    }

    @Override
    public Optional<CustomStepSetting> getStepSetting() {

        // Empty when the step was configured without a custom setting.
        return Optional.ofNullable(this.stepSetting);
    }

    /**
     * Method for getting the icon of the step, defaulting to {@link StepIcon#CAMERA}.
     *
     * @return {@link StepIcon} of the UI
     */
    public StepIcon getIcon() {

        if (icon != null) {
            return icon;
        }

        // Used whenever no icon was configured.
        return StepIcon.CAMERA;
    }

    @Override
    public UserOption getDefaultStepOptions() {

        if (defaultOption != null) {
            return defaultOption;
        }

        // When no default option was given, a new stub is built on every call. It contains only
        // the properties that declare a default value, so properties without one read as absent.
        TfwUserOptionStub optionStub = new TfwUserOptionStub();

        getStepProperties()
            .stream()
            .filter(sp -> sp.getDefaultValue().isPresent())
            .forEach(sp -> optionStub.setValue(sp.getId(), sp.getDefaultValue().get()));

        return optionStub;
    }

    @Override
    public List<OutputLayout> getOutputLayouts() {

        return outputDefinitions;
    }

    @Override
    public List<InputNode> getInputNode() {

        // Relies on every node reporting isInputNode true being an InputNode, otherwise the cast
        // fails. Declaration order is kept, and TfwOutputColumnBuilderContext maps input nodes to
        // column lists by that position.
        return nodeDefinitions
            .stream()
            .filter(NodeDefinition::isInputNode)
            .map(nodeDefinition -> (InputNode) nodeDefinition)
            .collect(Collectors.toList());
    }

    @Override
    public List<OutputNode> getOutputNode() {

        // Every node not reporting itself as an input node is cast to OutputNode, so any other
        // node kind would fail here with a ClassCastException.
        return nodeDefinitions
            .stream()
            .filter(n -> !n.isInputNode())
            .map(nodeDefinition -> (OutputNode) nodeDefinition)
            .collect(Collectors.toList());
    }
}
