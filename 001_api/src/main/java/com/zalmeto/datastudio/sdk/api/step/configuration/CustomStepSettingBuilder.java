package com.zalmeto.datastudio.sdk.api.step.configuration;

import java.util.function.Function;

/**
 * Custom step setting builder
 */
public interface CustomStepSettingBuilder {

    /**
     * Adds a field
     *
     * @param builder the function building the field
     *
     * @return the build stage
     */
    Build addField(Function<CustomStepSettingFieldBuilder, CustomStepSettingField> builder);

    /**
     * Build stage
     */
    interface Build {

        /**
         * Adds a field
         *
         * @param builder the function building the field
         *
         * @return the build stage
         */
        Build addField(Function<CustomStepSettingFieldBuilder, CustomStepSettingField> builder);

        /**
         * Builds the custom step setting
         *
         * @return the custom step setting
         */
        CustomStepSetting build();
    }
}
