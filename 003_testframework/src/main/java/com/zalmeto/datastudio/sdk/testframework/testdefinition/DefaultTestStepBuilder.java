/*
 * Builds a TestStep through a staged fluent chain. loadCustomStep resolves the step definition,
 * and withPropertyValue derives the user options from that definition. build, with or without a
 * prior withMockResources call, then passes the step, the options and the mock resources to a new
 * DefaultTestStep. The returned interface types enforce this call order, while all state sits in
 * mutable fields of one builder instance.
 */
package com.zalmeto.datastudio.sdk.testframework.testdefinition;

import com.zalmeto.datastudio.sdk.api.step.CustomStepDefinition;
import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.processor.StepResource;
import com.zalmeto.datastudio.sdk.testframework.customloader.CustomLoaderFactory;
import com.zalmeto.datastudio.sdk.testframework.customloader.CustomStepLoader;
import com.zalmeto.datastudio.sdk.testframework.customstep.StepPropertiesValueBuilder;
import com.zalmeto.datastudio.sdk.testframework.customstep.processor.MockResourcesBuilder;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

/**
 * Builder to instantiate {@link TestStep}.
 */
public class DefaultTestStepBuilder implements
        TestStepBuilder,
        TestStepBuilder.AddStepPropertiesValue,
        TestStepBuilder.WithMockResourcesAndBuilder {

    private CustomStepDefinition customStep;
    private UserOption stepOptions;
    /**
     * Starts as an empty map, so a chain that skips withMockResources still hands a non-null map
     * to the step.
     */
    private Map<String, StepResource<?>> mockResources = Collections.emptyMap();

    @Override
    public AddStepPropertiesValue loadCustomStep(
            Function<CustomStepLoader, Optional<CustomStepDefinition>> function) {
        // An empty Optional from the loader function ends the chain here with an SDKTestException,
        // so later stages never see a null step definition.
        this.customStep = function.apply(CustomLoaderFactory.newCustomStepLoader())
                .orElseThrow(() -> new SDKTestException("Unable to load custom step for testing"));

        return this;
    }

    @Override
    public WithMockResourcesAndBuilder withPropertyValue(Function<StepPropertiesValueBuilder,
            UserOption> function) {
        this.stepOptions = function.apply(StepPropertiesValueBuilder.of(customStep));

        return this;
    }

    @Override
    public TestStep build() {
        return new DefaultTestStep(
                customStep,
                stepOptions,
                mockResources
        );
    }

    @Override
    public Builder withMockResources(Function<MockResourcesBuilder, Map<String, StepResource<?>>> function) {
        mockResources = function.apply(new MockResourcesBuilder());
        return this;
    }
}
