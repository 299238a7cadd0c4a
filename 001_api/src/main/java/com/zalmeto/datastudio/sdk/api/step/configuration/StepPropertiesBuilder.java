package com.zalmeto.datastudio.sdk.api.step.configuration;

import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.BooleanStepPropertyBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.ColumnChooserStepPropertyBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.CustomChooserStepPropertyBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.NumberStepPropertyBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.StringStepPropertyBuilder;

import java.util.List;
import java.util.function.Function;

/**
 * Builder of the list of step properties
 */
public interface StepPropertiesBuilder {

    /**
     * Adds a step property
     *
     * @param stepPropertyBuilder the function building the step property
     *
     * @return the step properties builder
     */
    StepPropertiesBuilder addStepProperty(Function<StepPropertyBuilder, StepProperty> stepPropertyBuilder);

    /**
     * Builds the list of step properties
     *
     * @return the step properties
     */
    List<StepProperty> build();

    /**
     * Step property builder stage, which chooses the property type
     */
    interface StepPropertyBuilder {

        /**
         * Starts a string property
         *
         * @param id the property id
         *
         * @return the string property builder
         */
        StringStepPropertyBuilder asString(String id);

        /**
         * Starts a number property
         *
         * @param id the property id
         *
         * @return the number property builder
         */
        NumberStepPropertyBuilder asNumber(String id);

        /**
         * Starts a boolean property
         *
         * @param id the property id
         *
         * @return the boolean property builder
         */
        BooleanStepPropertyBuilder asBoolean(String id);

        /**
         * Starts a column chooser property
         *
         * @param id the property id
         *
         * @return the column chooser input node stage
         */
        ColumnChooserStepPropertyBuilder.InputNodeBuilder asColumnChooser(String id);

        /**
         * Starts a custom chooser property
         *
         * @param id the property id
         *
         * @return the custom chooser allowed values stage
         */
        CustomChooserStepPropertyBuilder.AllowValuesProviderBuilder asCustomChooser(String id);
    }
}
