package org.example.plugin;

import com.zalmeto.datastudio.sdk.api.CustomTypeMetadata;
import com.zalmeto.datastudio.sdk.api.CustomTypeMetadataBuilder;
import com.zalmeto.datastudio.sdk.api.step.CustomStepDefinition;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfiguration;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfigurationBuilder;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessor;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorBuilder;

/**
 * Abstract step, so no loader may pick it; its subclasses reach the step type only through it.
 * The loader tests never run these steps, so the methods return null.
 */
public abstract class BaseStep implements CustomStepDefinition {

    @Override
    public CustomTypeMetadata createMetadata(CustomTypeMetadataBuilder metadataBuilder) {
        return null;
    }

    @Override
    public StepConfiguration createConfiguration(StepConfigurationBuilder configurationBuilder) {
        return null;
    }

    @Override
    public StepProcessor createProcessor(StepProcessorBuilder processorBuilder) {
        return null;
    }
}
