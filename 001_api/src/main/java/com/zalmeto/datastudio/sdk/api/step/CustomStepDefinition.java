package com.zalmeto.datastudio.sdk.api.step;

import com.zalmeto.datastudio.sdk.api.CustomDefinition;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfiguration;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfigurationBuilder;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessor;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorBuilder;

/**
 * Definition of a custom step, as provided by a plug-in.
 */
public interface CustomStepDefinition extends CustomDefinition {

    /**
     * Creates the step configuration
     *
     * @param configurationBuilder the step configuration builder
     *
     * @return the step configuration
     */
    StepConfiguration createConfiguration(StepConfigurationBuilder configurationBuilder);

    /**
     * Creates the step processor
     *
     * @param processorBuilder the step processor builder
     *
     * @return the step processor
     */
    StepProcessor createProcessor(StepProcessorBuilder processorBuilder);
}
