package com.zalmeto.datastudio.sdk.testframework.customstep.configuration;

import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfigurationBuilder;

/**
 * Factory to set up {@link StepConfigurationBuilder}.
 */
public final class StepConfigurationBuilderFactory {

    private StepConfigurationBuilderFactory() {
        // to hide implicitly public constructor
    }

    /**
     * Create a new {@link StepConfigurationBuilder} instance.
     *
     * @return the configured {@link StepConfigurationBuilder} instance
     */
    public static StepConfigurationBuilder newStepConfigurationBuilder() {
        // Each call returns a new builder instance rather than a shared one.
        return new TfwStepConfigurationBuilder();
    }
}
