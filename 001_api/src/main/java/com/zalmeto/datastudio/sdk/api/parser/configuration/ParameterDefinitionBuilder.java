package com.zalmeto.datastudio.sdk.api.parser.configuration;

import java.util.List;
import java.util.function.Function;

/**
 * Parameter definition builder
 */
public interface ParameterDefinitionBuilder {

    /**
     * Sets the parameter id
     *
     * @param id the parameter id
     *
     * @return the name builder
     */
    ParameterNameBuilder withId(String id);

    /**
     * Parameter definition builder stage setting the name
     */
    interface ParameterNameBuilder {

        /**
         * Sets the parameter name
         *
         * @param name the parameter name
         *
         * @return the description builder
         */
        ParameterDescriptionBuilder withName(String name);
    }

    /**
     * Parameter definition builder stage setting the description
     */
    interface ParameterDescriptionBuilder {

        /**
         * Sets the parameter description
         *
         * @param description the parameter description
         *
         * @return the required flag builder
         */
        MandatoryParameterBuilder withDescription(String description);
    }

    /**
     * Parameter definition builder stage setting whether the parameter is required
     */
    interface MandatoryParameterBuilder {

        /**
         * Sets whether the parameter is required
         *
         * @param isRequired true when the parameter is required
         *
         * @return the value type builder
         */
        ParameterTypeBuilder setAsRequired(Boolean isRequired);
    }

    /**
     * Parameter definition builder stage setting the value type
     */
    interface ParameterTypeBuilder {

        /**
         * Sets the parameter value type
         *
         * @param type the value type
         *
         * @return the display type builder
         */
        DisplayParameterBuilder setTypeAs(ParserParameterValueType type);
    }

    /**
     * Parameter definition builder stage setting the display type
     */
    interface DisplayParameterBuilder {

        /**
         * Sets the parameter display type
         *
         * @param type the display type
         *
         * @return the default value builder
         */
        ParameterDefaultValueBuilder setDisplayTypeAs(ParserParameterDisplayType type);

        /**
         * Displays the parameter as a choice among the given values
         *
         * @param type            the custom selection display type
         * @param availableValues the values the parameter may take
         *
         * @return the default value builder
         */
        ParameterDefaultValueBuilder setDisplayTypeAs(ParserParameterCustomSelectionType type, List<String> availableValues);
    }

    /**
     * Parameter definition builder stage setting the default value, which must match the value type
     */
    interface ParameterDefaultValueBuilder {

        /**
         * Sets the default value of a STRING parameter
         *
         * @param value the default value
         *
         * @return the table structure flag builder
         */
        AffectsTableStructureBuilder withDefaultValueAsString(String value);

        /**
         * Sets the default value of a BOOLEAN parameter
         *
         * @param value the default value
         *
         * @return the table structure flag builder
         */
        AffectsTableStructureBuilder withDefaultValueAsBoolean(boolean value);

        /**
         * Sets the default value of an INTEGER parameter
         *
         * @param value the default value
         *
         * @return the table structure flag builder
         */
        AffectsTableStructureBuilder withDefaultValueAsNumber(long value);

        /**
         * Sets the default value of a CHARACTER parameter
         *
         * @param value the default value
         *
         * @return the table structure flag builder
         */
        AffectsTableStructureBuilder withDefaultValueAsCharacter(char value);

        /**
         * Sets the function computing the default value of a STRING parameter
         *
         * @param function the function computing the default value
         *
         * @return the table structure flag builder
         */
        AffectsTableStructureBuilder withDefaultValueAsString(Function<ParameterContext, String> function);

        /**
         * Sets the function computing the default value of a BOOLEAN parameter
         *
         * @param function the function computing the default value
         *
         * @return the table structure flag builder
         */
        AffectsTableStructureBuilder withDefaultValueAsBoolean(Function<ParameterContext, Boolean> function);

        /**
         * Sets the function computing the default value of an INTEGER parameter
         *
         * @param function the function computing the default value
         *
         * @return the table structure flag builder
         */
        AffectsTableStructureBuilder withDefaultValueAsNumber(Function<ParameterContext, Long> function);

        /**
         * Sets the function computing the default value of a CHARACTER parameter
         *
         * @param function the function computing the default value
         *
         * @return the table structure flag builder
         */
        AffectsTableStructureBuilder withDefaultValueAsCharacter(Function<ParameterContext, Character> function);
    }

    /**
     * Parameter definition builder stage setting the default value of a custom selection parameter
     */
    interface CustomChooserDefaultValueBuilder {
    }

    /**
     * Parameter definition builder stage setting whether the parameter changes the table structure
     */
    interface AffectsTableStructureBuilder {

        /**
         * Sets whether the parameter value changes the table structure
         *
         * @param affectsTableStructure true when the parameter value changes the table structure
         *
         * @return the definition builder
         */
        DefinitionBuilder affectsTableStructure(Boolean affectsTableStructure);
    }

    /**
     * Parameter definition builder final stage
     */
    interface DefinitionBuilder {

        /**
         * Builds the parameter definition
         *
         * @return the parameter definition
         */
        ParameterDefinition build();
    }
}
