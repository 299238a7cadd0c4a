/*
 * Applies property values to a custom step's default user options. The constructor asks the step
 * definition to create its configuration from a fresh builder, keeps the default options and
 * indexes the step properties by id. Each setter checks that the id exists, then lets that
 * property's onValueChanged produce the next UserOption from the current one. Changes therefore
 * accumulate in call order, and build returns the latest result.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep;

import com.zalmeto.datastudio.sdk.api.step.CustomStepDefinition;
import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfiguration;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepProperty;
import com.zalmeto.datastudio.sdk.testframework.customstep.configuration.StepConfigurationBuilderFactory;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class DefaultStepPropertiesValueBuilder implements StepPropertiesValueBuilder {

    private UserOption stepOption;
    private StepConfiguration customStepConfig;
    private Map<String, StepProperty> stepProperties;

    public DefaultStepPropertiesValueBuilder(CustomStepDefinition customStep) {
        // The step definition's configuration code runs here, so any exception it throws surfaces
        // when this builder is created.
        customStepConfig = customStep.createConfiguration(StepConfigurationBuilderFactory.newStepConfigurationBuilder());
        stepOption = customStepConfig.getDefaultStepOptions();
        // Collectors.toMap throws IllegalStateException if two properties share an id.
        stepProperties = customStepConfig.getStepProperties().stream().collect(Collectors.toMap(StepProperty::getId, s->s));
    }

    @Override
    public StepPropertiesValueBuilder setStringStepPropertyValue(String propertyId, String stringValue) {
        // An unknown id throws SDKTestException before any change is applied.
        validatePropertyId(propertyId);
        dispatchChange(propertyId, stringValue);
        return this;
    }

    @Override
    public StepPropertiesValueBuilder setCustomChooserStepPropertyValue(String propertyId, List<?> multiChooserValue) {
        validatePropertyId(propertyId);
        dispatchChange(propertyId, multiChooserValue);
        return this;
    }

    @Override
    public StepPropertiesValueBuilder setColumnChooserStepPropertyValue(String propertyId, List<Integer> columnIndexes) {
        validatePropertyId(propertyId);
        dispatchChange(propertyId, columnIndexes);
        return this;
    }

    @Override
    public StepPropertiesValueBuilder setNumberStepPropertyValue(String propertyId, Number numberValue) {
        validatePropertyId(propertyId);
        dispatchChange(propertyId, numberValue);
        return this;
    }

    @Override
    public StepPropertiesValueBuilder setBooleanStepPropertyValue(String propertyId, boolean booleanValue) {
        validatePropertyId(propertyId);
        // The boolean is autoboxed to Boolean for the generic dispatch.
        dispatchChange(propertyId, booleanValue);
        return this;
    }

    @Override
    public UserOption build() {
        // Returns the current state without copying; setters called afterwards continue from it,
        // so build can be called repeatedly for intermediate results.
        return stepOption;
    }

    private <T> void dispatchChange(String id, T value) {
        // Replaces the held options with the property's result. Example: setting properties a then
        // b passes a's output to b, so the order of setter calls can matter.
        stepOption = stepProperties.get(id).onValueChanged(stepOption, value);
    }

    private void validatePropertyId(String propertyId) {
        if (!stepProperties.containsKey(propertyId)) {
            throw new SDKTestException("StepProperty with id: " + propertyId + " does not exist!");
        }
    }
}
