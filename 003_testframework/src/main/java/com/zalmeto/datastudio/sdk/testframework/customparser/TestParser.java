package com.zalmeto.datastudio.sdk.testframework.customparser;

import com.zalmeto.datastudio.sdk.api.CustomTypeMetadata;
import com.zalmeto.datastudio.sdk.api.parser.configuration.ParameterContext;
import com.zalmeto.datastudio.sdk.api.parser.configuration.ParserConfiguration;

import java.util.Locale;
import java.util.Optional;

/**
 * The {@code TestParser} wraps a {@code ParserConfiguration}, {@code CustomTypeMetadata},
 * and gets the {@code ParameterContext} from user input to set on an implementation.
 *
 */
public interface TestParser {

    /**
     * Gets the custom type metadata.
     *
     * @return the custom type metadata
     */
    CustomTypeMetadata getCustomTypeMetadata();

    /**
     * Gets the parser configuration.
     *
     * @return the parser configuration
     */
    ParserConfiguration getParserConfiguration();

    /**
     * Gets the parameter value from a supplied user input.
     *
     * @param parameterName the parameter name
     * @param parameterContext the parameter context
     * @return optional object of the value from the parser parameter
     */
    Optional<Object> getParameterValue(String parameterName, ParameterContext parameterContext);

    /**
     * Gets the Custom Parser locale.
     *
     * @return the Custom Parser locale
     */
    Locale getLocale();

}
