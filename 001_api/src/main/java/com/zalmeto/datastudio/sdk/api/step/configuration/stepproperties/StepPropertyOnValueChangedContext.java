package com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties;

import java.util.List;
import java.util.Optional;

/**
 * Context given to the consumer a step property runs when its value changes.
 */
public interface StepPropertyOnValueChangedContext {

    /**
     * Clears the value of a step property
     *
     * @param stepPropertyId the step property id
     */
    void clearStepPropertyValue(String stepPropertyId);

    /**
     * Sets the value of a string step property
     *
     * @param stepPropertyId the step property id
     * @param value          the value
     */
    void setStepPropertyValue(String stepPropertyId, String value);

    /**
     * Sets the value of a number step property
     *
     * @param stepPropertyId the step property id
     * @param value          the value
     */
    void setStepPropertyValue(String stepPropertyId, Number value);

    /**
     * Sets the values of a custom chooser step property
     *
     * @param stepPropertyId the step property id
     * @param value          the chosen values
     */
    void setStepPropertyValue(String stepPropertyId, List<String> value);

    /**
     * Sets the value of a boolean step property
     *
     * @param stepPropertyId the step property id
     * @param value          the value
     */
    void setStepPropertyValue(String stepPropertyId, boolean value);

    /**
     * Gets the value of a step property
     *
     * @param stepPropertyId the step property id
     * @param <T>            the value type
     *
     * @return the value, if any
     */
    <T> Optional<T> getStepPropertyValue(String stepPropertyId);

    /**
     * Gets the id of the step property whose change started this consumer
     *
     * @return the step property id, if any
     */
    Optional<String> getChangedByStepPropertyId();
}
