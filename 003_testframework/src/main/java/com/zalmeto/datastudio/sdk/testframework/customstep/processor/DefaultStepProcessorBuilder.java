/*
 * Collects the resources and per-output processing functions that a custom step registers, then
 * hands both maps to a new DefaultStepProcessor on build(). The resource map is seeded with the
 * mock resources first, and registerResource skips any resource whose ID is already a mock key, so
 * a test's mocks replace the step's own resources. Each output function is wrapped so that a
 * runtime failure names the output ID it came from.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessor;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorBuilder;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorFunction;
import com.zalmeto.datastudio.sdk.api.step.processor.StepResource;
import com.zalmeto.datastudio.sdk.api.step.processor.StepResourceBuilderFactory;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

class DefaultStepProcessorBuilder implements StepProcessorBuilder, StepProcessorBuilder.Builder {

    private final Map<String, StepProcessorFunction> outputIdFunctionMap = new HashMap<>();
    private final Map<String, StepResource<?>> stepResourceMap = new HashMap<>();
    /**
     * Only the mock IDs are kept here, so registerResource can tell mocks apart from resources the
     * step registered itself.
     */
    private final Set<String> mockResourcesKeySet;

    DefaultStepProcessorBuilder(Map<String, StepResource<?>> mockResources) {
        this.mockResourcesKeySet = mockResources.keySet();
        mockResources.forEach(stepResourceMap::put);
    }

    @Override
    public <T> StepProcessorBuilder registerResource(Function<StepResourceBuilderFactory, StepResource<T>> builder) {
        StepResource<T> resource = builder.apply(new DefaultStepResourceBuilderFactory());
        // mocked resources take precedence over registered ones
        if (!mockResourcesKeySet.contains(resource.getId())) {
            stepResourceMap.put(resource.getId(), resource);
        }
        return this;
    }

    @Override
    public Builder forOutputNode(String outputId, StepProcessorFunction processorFunction) {
        // An output ID may be configured only once; a second call with the same ID throws instead
        // of replacing the first function.
        if (outputIdFunctionMap.containsKey(outputId)) {
            throw new SDKTestException("Output ID " + outputId + " already configured.");
        }
        // Runtime exceptions from the step's function are rethrown as SDKTestException carrying
        // the output ID, e.g. "[out1]", and the original exception as the cause.
        outputIdFunctionMap.put(outputId, (context, columnManager) -> {
            try {
                return processorFunction.execute(context, columnManager);
            } catch (RuntimeException e) {
                throw new SDKTestException("Error during processor execution for output id: [" + outputId + "]", e);
            }
        });
        return this;
    }

    @Override
    public StepProcessor build() {
        return new DefaultStepProcessor(outputIdFunctionMap, stepResourceMap);
    }
}
