package com.zalmeto.datastudio.sdk.api.step.processor;

import java.util.Optional;

/**
 * Context given to the function creating a step resource.
 */
public interface StepResourceContext {

    /**
     * Gets the value of a step property
     *
     * @param stepPropertyId the step property id
     * @param <T>            the value type
     *
     * @return the value, or empty when not set
     */
    <T> Optional<T> getStepPropertyValue(String stepPropertyId);

    /**
     * Gets the value of a step setting field as text
     *
     * @param stepSettingFieldId the step setting field id
     *
     * @return the value, or empty when not set
     */
    Optional<String> getStepSettingFieldValueAsString(String stepSettingFieldId);
}
