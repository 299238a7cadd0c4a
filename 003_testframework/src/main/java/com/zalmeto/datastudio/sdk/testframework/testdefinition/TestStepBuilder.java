/*
 * Declares the stages for building a TestStep. loadCustomStep comes first and withPropertyValue
 * second, after which the caller may build directly or add mock resources and then build. Each
 * stage exposes only the next allowed calls, so calls made out of order do not compile.
 */
package com.zalmeto.datastudio.sdk.testframework.testdefinition;

import com.zalmeto.datastudio.sdk.api.step.CustomStepDefinition;
import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.processor.StepResource;
import com.zalmeto.datastudio.sdk.testframework.customloader.CustomStepLoader;
import com.zalmeto.datastudio.sdk.testframework.customstep.StepPropertiesValueBuilder;
import com.zalmeto.datastudio.sdk.testframework.customstep.processor.MockResourcesBuilder;

import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

/**
 * Builder to instantiate {@link TestStep}.
 */
public interface TestStepBuilder {
    AddStepPropertiesValue loadCustomStep(Function<CustomStepLoader, Optional<CustomStepDefinition>> function);

    interface AddStepPropertiesValue {
        WithMockResourcesAndBuilder withPropertyValue(Function<StepPropertiesValueBuilder, UserOption> function);
    }

    interface WithMockResources {
        Builder withMockResources(Function<MockResourcesBuilder, Map<String, StepResource<?>>> function);
    }

    interface Builder {
        TestStep build();
    }

    /**
     * Merges both options, so the stage after property values allows building with or without
     * mocks.
     */
    interface WithMockResourcesAndBuilder extends WithMockResources, Builder {
    }

}
