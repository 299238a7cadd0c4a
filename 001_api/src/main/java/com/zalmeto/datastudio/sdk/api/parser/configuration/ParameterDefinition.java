package com.zalmeto.datastudio.sdk.api.parser.configuration;

import java.util.List;

/**
 * Definition of a parser parameter.
 */
public interface ParameterDefinition {

    /**
     * Gets the parameter id
     *
     * @return the parameter id
     */
    String getId();

    /**
     * Gets the parameter name
     *
     * @return the parameter name
     */
    String getName();

    /**
     * Gets the parameter description
     *
     * @return the parameter description
     */
    String getDescription();

    /**
     * Tells whether the parameter is required
     *
     * @return true when the parameter is required
     */
    boolean isRequired();

    /**
     * Gets the parameter value type
     *
     * @return the value type
     */
    ParserParameterValueType getType();

    /**
     * Gets the parameter display type
     *
     * @return the display type, null for a custom selection parameter
     */
    ParserParameterDisplayType getUIType();

    /**
     * Gets the parameter custom selection display type
     *
     * @return the custom selection display type, null when the parameter is not a custom selection
     */
    ParserParameterCustomSelectionType getCustomSelectionUIType();

    /**
     * Gets the values a custom selection parameter may take
     *
     * @return the allowed values, null when the parameter is not a custom selection
     */
    List<String> getAllowedValues();

    /**
     * Gets the parameter default value
     *
     * @param parameterContext the parameter context
     *
     * @return the default value
     */
    Object getDefaultValue(ParameterContext parameterContext);

    /**
     * Tells whether the parameter value changes the table structure
     *
     * @return true when the parameter value changes the table structure
     */
    boolean affectsTableStructure();
}
