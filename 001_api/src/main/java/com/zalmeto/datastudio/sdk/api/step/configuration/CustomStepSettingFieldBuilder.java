package com.zalmeto.datastudio.sdk.api.step.configuration;

/**
 * Custom step setting field builder
 */
public interface CustomStepSettingFieldBuilder {

    /**
     * Sets the field id
     *
     * @param id the field id
     *
     * @return the name stage
     */
    Name withId(String id);

    /**
     * Name stage
     */
    interface Name {

        /**
         * Sets the field name
         *
         * @param name the field name
         *
         * @return the required stage
         */
        Required withName(String name);
    }

    /**
     * Required stage
     */
    interface Required {

        /**
         * Sets whether the field must have a value
         *
         * @param required true when the field is required
         *
         * @return the build stage
         */
        Build withIsRequired(boolean required);
    }

    /**
     * Build stage
     */
    interface Build {

        /**
         * Sets the field type
         *
         * @param type the field type
         *
         * @return the build stage
         */
        Build withFieldType(StepSettingType type);

        /**
         * Builds the field
         *
         * @return the field
         */
        CustomStepSettingField build();
    }
}
