package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessor;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorFunction;
import com.zalmeto.datastudio.sdk.api.step.processor.StepResource;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Represents a Step Processor implementation that can be interpreted by the step runner.
 */
final class DefaultStepProcessor implements StepProcessor {
    /**
     * Own copies filled from the constructor arguments, so later changes to the caller's maps are
     * not seen here; the functions and resources themselves are shared.
     */
    private final Map<String, StepProcessorFunction> outputIdFunctionMap = new HashMap<>();
    private final Map<String, StepResource<?>> stepResourceMap = new HashMap<>();

    /**
     * Constructs a new {@link StepProcessor} given the output column id - step processor function
     * @param outputIdFunctionMap the output column id - step processor function map
     * @param stepResourceMap the step resource map to be used with this {@link StepProcessor}
     */
    DefaultStepProcessor(Map<String, StepProcessorFunction> outputIdFunctionMap, Map<String, StepResource<?>> stepResourceMap) {
        this.outputIdFunctionMap.putAll(outputIdFunctionMap);
        this.stepResourceMap.putAll(stepResourceMap);
    }

    /**
     * @param outputId which resolves to the step processor function
     * @return the function within an optional, otherwise, returns an empty optional
     */
    @Override
    public Optional<StepProcessorFunction> getStepProcessorFunction(String outputId) {
        // Empty for an unknown output id.
        return Optional.ofNullable(outputIdFunctionMap.get(outputId));
    }

    /**
     * @param resourceId the resource (stored within the step processor) that is to be returned
     * @param resourceClass the class of the resource (stored within the step processor) that is to be returned
     * @param <T> the type of the resource to be returned
     * @return the resource within an optional, otherwise, returns an empty optional
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> Optional<StepResource<T>> getStepResource(String resourceId, Class<T> resourceClass) {
        StepResource<?> stepResource = stepResourceMap.get(resourceId);
        if (stepResource == null) {
            return Optional.empty();
        }

        // Compares class identity: a resource stored for Integer and requested as Number throws
        // rather than returning empty.
        if (stepResource.getResourceClass() != resourceClass) {
            throw new SDKTestException("Unmatched resource class. Expecting " + resourceClass.getName() + ", but was " + stepResource.getResourceClass().getName());
        }

        return Optional.of((StepResource<T>) stepResource);
    }

    /**
     * Closes all step resources and throws exceptions if failure
     */
    @Override
    public void close() {
        // The first close failure is rethrown, so resources later in iteration order are not
        // closed; HashMap iteration order is unspecified.
        stepResourceMap.values().forEach(stepResource -> {
            try {
                stepResource.close();
            } catch (Exception e) {
                throw new SDKTestException("Failed to close " + stepResource, e);
            }
        });
    }
}
