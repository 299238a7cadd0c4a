/*
 * Collects a step's processor setup and freezes it into a TfwStepProcessor on build. Test-supplied
 * mock resources are loaded first and win over any resource later registered under the same id.
 * Indexes are built through TfwStepProcessorIndexBuilder, and each output function is wrapped so
 * runtime failures surface as SDKTestException naming the output id. Registration methods return
 * this builder, so calls can be chained in any order before build.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessor;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorBuilder;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorFunction;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorIndex;
import com.zalmeto.datastudio.sdk.api.step.processor.StepResource;
import com.zalmeto.datastudio.sdk.api.step.processor.StepResourceBuilderFactory;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

class TfwStepProcessorBuilder implements StepProcessorBuilder, StepProcessorBuilder.Builder
{
    private final Map<String, StepProcessorFunction> outputIdFunctionMap = new HashMap<>();
    private final Map<String, StepResource<?>> stepResourceMap = new HashMap<>();
    private final Map<String, StepProcessorIndex> stepProcessorIndexMap = new LinkedHashMap<>();
    private final Set<String> mockResourcesKeySet;

    TfwStepProcessorBuilder(final Map<String, StepResource<?>> mockResources)
    {
        // A view of the mock map's keys, so ids added to that map later also block registration,
        // while stepResourceMap holds only the entries copied here.
        mockResourcesKeySet = mockResources.keySet();
        mockResources.forEach(stepResourceMap::put);
    }

    @Override
    public StepProcessorBuilder registerIndex(final String indexName, final Function<StepProcessorIndex.Builder, StepProcessorIndex> builder)
    {
        final StepProcessorIndex stepProcessorIndex = builder.apply(new TfwStepProcessorIndexBuilder());
        // Reusing an index name replaces the earlier index but keeps its original position in the
        // linked map.
        stepProcessorIndexMap.put(indexName, stepProcessorIndex);
        return this;
    }

    @Override
    public <T> StepProcessorBuilder registerResource(final Function<StepResourceBuilderFactory, StepResource<T>> builder)
    {
        final StepResource<T> resource = builder.apply(new DefaultStepResourceBuilderFactory());
        // A registered resource whose id matches a mock is dropped silently, leaving the mock in
        // place.
        if (!mockResourcesKeySet.contains(resource.getId()))
        {
            stepResourceMap.put(resource.getId(), resource);
        }
        return this;
    }

    @Override
    public Builder forOutputNode(final String outputId, final StepProcessorFunction processorFunction)
    {
        if (outputIdFunctionMap.containsKey(outputId))
        {
            throw new SDKTestException("Output ID " + outputId + " already configured.");
        }

        outputIdFunctionMap.put(outputId,
                                (context, columnManager) -> {
                                    try
                                    {
                                        return processorFunction.execute(context, columnManager);
                                    }
                                    catch (final SDKTestException e)
                                    {
                                        // Rethrown unchanged so that failures already raised by
                                        // the framework are not wrapped a second time.
                                        throw e;
                                    }
                                    catch (final RuntimeException e)
                                    {
                                        throw new SDKTestException("Error during processor execution for output id: [" + outputId + "]",
                                                                   e);
                                    }
                                });
        return this;
    }

    @Override
    public StepProcessor build()
    {
        // Each call hands out a processor built from copies of the current maps, so build may be
        // repeated after further registrations.
        return new TfwStepProcessor(outputIdFunctionMap, stepResourceMap, stepProcessorIndexMap);
    }

}
