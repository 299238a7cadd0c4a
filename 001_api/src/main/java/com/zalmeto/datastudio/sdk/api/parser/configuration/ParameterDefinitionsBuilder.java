package com.zalmeto.datastudio.sdk.api.parser.configuration;

import java.util.List;
import java.util.function.Function;

/**
 * Builder of the list of parser parameter definitions
 */
public interface ParameterDefinitionsBuilder {

    /**
     * Adds a parameter definition
     *
     * @param function the function building the parameter definition
     *
     * @return the parameter definitions builder
     */
    ParameterDefinitionsBuilder add(Function<ParameterDefinitionBuilder, ParameterDefinition> function);

    /**
     * Builds the list of parameter definitions
     *
     * @return the parameter definitions, in the order they were added
     */
    List<ParameterDefinition> build();
}
