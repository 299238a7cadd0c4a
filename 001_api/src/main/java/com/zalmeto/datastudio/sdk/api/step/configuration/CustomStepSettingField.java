package com.zalmeto.datastudio.sdk.api.step.configuration;

/**
 * A field of a custom step setting.
 */
public interface CustomStepSettingField {

    /**
     * Gets the field id
     *
     * @return the field id
     */
    String getId();

    /**
     * Gets the field name
     *
     * @return the field name
     */
    String getName();

    /**
     * Tells whether the field must have a value
     *
     * @return true when the field is required
     */
    boolean isRequired();
}
