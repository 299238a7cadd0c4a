package com.zalmeto.datastudio.sdk.api.step.configuration;

import com.zalmeto.datastudio.sdk.api.step.UserOption;

import java.util.Optional;

/**
 * A property of a step that the user sets in the UI.
 *
 * @param <T> the type of the property value
 */
public interface StepProperty<T> {

    /**
     * Gets the property id
     *
     * @return the property id
     */
    String getId();

    /**
     * Applies a new property value to the user options
     *
     * @param oldOption the current user options
     * @param value     the new property value
     *
     * @return the updated user options
     */
    UserOption onValueChanged(UserOption oldOption, T value);

    /**
     * Gets the fixed default value of the property
     *
     * @return the fixed default value, or empty when none was set
     */
    Optional<T> getDefaultValue();

    /**
     * Tells whether a value is required
     *
     * @return true when the property is required
     */
    boolean isRequired();

    /**
     * Creates the configuration that describes this property to the UI
     *
     * @return the property configuration
     */
    StepPropertyConfig createConfig();
}
