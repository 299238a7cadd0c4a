package com.zalmeto.datastudio.sdk.testframework.customparser;

import com.zalmeto.datastudio.sdk.api.parser.CustomParserDefinition;
import com.zalmeto.datastudio.sdk.testframework.customloader.CustomParserLoader;

import java.util.Locale;
import java.util.Optional;
import java.util.function.Function;

/**
 * The {@code TestParserBuilder} wraps a {@code CustomParserDefinition},
 * and gets the {@code ParameterConfiguration} from user input to set on a {@code ParameterContext}.
 *
 */
public interface TestParserBuilder {

    /**
     * Loads a valid {@code CustomParserDefinition} and abstracts the specific {@code ParserLoader} method.
     *
     * @param parserLoader callback to load a CustomParserDefinition
     * @return the {@code WithLocale} with loaded parser
     */
    WithLocale loadCustomParser(Function<CustomParserLoader, Optional<CustomParserDefinition>> parserLoader);

    /**
     * Represents a {@code TestParserBuilder} with parser definition.
     */
    interface WithLocale extends Builder {

        /**
         * Sets the locale of the Custom Parser.
         *
         * @param locale the Locale
         * @return the {@code Builder}
         */
        Builder withLocale(Locale locale);

    }

    /**
     * Represents a {@code TestParserBuilder} which has been assigned to the test suite.
     */
    interface Builder {

        /**
         * Assigns a string value to a {@code Parser} parameter.
         *
         * @param parameterName the parameter name
         * @param value the parameter value
         * @return the test parser builder
         */
        Builder addParserParameter(String parameterName, String value);

        /**
         * Assigns a integer/number value to a {@code Parser} parameter.
         *
         * @param parameterName the parameter name
         * @param value the parameter value
         * @return the test parser builder
         */
        Builder addParserParameter(String parameterName, long value);

        /**
         * Assigns a boolean value to a {@code Parser} parameter.
         *
         * @param parameterName the parameter name
         * @param value the parameter value
         * @return the test parser builder
         */
        Builder addParserParameter(String parameterName, boolean value);

        /**
         * Assigns a character value to a {@code Parser} parameter.
         *
         * @param parameterName the parameter name
         * @param value the parameter value
         * @return the test parser builder
         */
        Builder addParserParameter(String parameterName, char value);

        /**
         * Creates a {@code TestParser} for using the custom parser implementation.
         *
         * @return the built test parser
         */
        TestParser build();

    }

}
