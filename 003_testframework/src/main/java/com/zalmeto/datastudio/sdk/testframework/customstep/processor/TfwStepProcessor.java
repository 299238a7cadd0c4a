/*
 * Holds what TfwStepProcessorBuilder collected: processor functions keyed by output id, named
 * resources and named indexes. The constructor copies each map's entries, so later changes to the
 * builder's maps do not reach an existing processor, and the index map keeps registration order.
 * Callers look functions and resources up by id, and close attempts to close the resources.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessor;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorFunction;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorIndex;
import com.zalmeto.datastudio.sdk.api.step.processor.StepResource;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

final class TfwStepProcessor implements StepProcessor
{
    private final Map<String, StepProcessorFunction> outputIdFunctionMap = new HashMap<>();
    private final Map<String, StepResource<?>> stepResourceMap = new HashMap<>();
    private final Map<String, StepProcessorIndex> stepProcessorIndexMap = new LinkedHashMap<>();

    TfwStepProcessor(
            final Map<String, StepProcessorFunction> outputIdFunctionMap,
            final Map<String, StepResource<?>> stepResourceMap,
            final Map<String, StepProcessorIndex> stepProcessorIndexMap)
    {
        this.outputIdFunctionMap.putAll(outputIdFunctionMap);
        this.stepResourceMap.putAll(stepResourceMap);
        this.stepProcessorIndexMap.putAll(stepProcessorIndexMap);
    }

    @Override
    public Map<String, StepProcessorIndex> getStepProcessorIndexMap()
    {
        // Returns the internal map itself, so changes made by a caller affect this processor.
        return stepProcessorIndexMap;
    }

    @Override
    public Optional<StepProcessorFunction> getStepProcessorFunction(final String outputId)
    {
        return Optional.ofNullable(outputIdFunctionMap.get(outputId));
    }

    @Override
    public <T> Optional<StepResource<T>> getStepResource(final String resourceId, final Class<T> resourceClass)
    {
        final StepResource<?> stepResource = stepResourceMap.get(resourceId);
        if (stepResource == null)
        {
            return Optional.empty();
        }

        // Classes must match exactly: a resource registered for String and requested as
        // CharSequence throws instead of returning empty.
        if (stepResource.getResourceClass() != resourceClass)
        {
            throw new SDKTestException("Unmatched resource class. Expecting " + resourceClass.getName() + ", but was " + stepResource.getResourceClass().getName());
        }

        return Optional.of((StepResource<T>) stepResource);
    }

    @Override
    public void close()
    {
        // The first resource whose close throws ends the loop, so resources after it, in the map's
        // unspecified order, are not closed.
        stepResourceMap.values().forEach(stepResource ->
        {
            try
            {
                stepResource.close();
            }
            catch(final Exception e)
            {
                throw new SDKTestException("Failed to close " + stepResource, e);
            }
        });
    }
}
