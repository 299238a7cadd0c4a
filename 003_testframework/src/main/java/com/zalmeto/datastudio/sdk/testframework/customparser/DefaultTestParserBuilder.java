/*
 * Builds a DefaultTestParser in stages: load a parser definition, optionally set a locale, add
 * typed parameter values, then build. loadCustomParser runs a caller-supplied function against a
 * new CustomParserLoader and keeps the definition it yields. Locale and parameters go into one
 * shared map keyed by parameter ID, with the locale under the reserved ParserParameterKey.LOCALE
 * ID. build hands that map to DefaultTestParser, which copies and validates it.
 */
package com.zalmeto.datastudio.sdk.testframework.customparser;

import com.zalmeto.datastudio.sdk.api.parser.CustomParserDefinition;
import com.zalmeto.datastudio.sdk.api.parser.configuration.ParserParameterValueType;
import com.zalmeto.datastudio.sdk.testframework.customloader.CustomLoaderFactory;
import com.zalmeto.datastudio.sdk.testframework.customloader.CustomParserLoader;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Default implementation of {@link TestParserBuilder}.
 */
class DefaultTestParserBuilder implements TestParserBuilder, TestParserBuilder.WithLocale, TestParserBuilder.Builder {

    /**
     * Each entry pairs the value type picked by the overload used with the raw value;
     * DefaultTestParser compares that type against the parameter definition.
     */
    private final Map<String, Pair<ParserParameterValueType, Object>> parameterMap;
    private CustomParserDefinition customParserDefinition;

    DefaultTestParserBuilder() {
        parameterMap = new HashMap<>();
    }

    @Override
    public WithLocale loadCustomParser(Function<CustomParserLoader, Optional<CustomParserDefinition>> function) {
        Objects.requireNonNull(function, "Custom parser loader function must not null.");

        // A new loader is created for each call, so nothing carries over between loads.
        var loadedDefinition = function.apply(CustomLoaderFactory.newCustomParserLoader());
        // A null return is treated the same as an empty Optional.
        if (loadedDefinition != null && loadedDefinition.isPresent()) {
            this.customParserDefinition = loadedDefinition.get();
            return this;
        }

        throw new SDKTestException("Custom parser definition failed to be loaded.");
    }

    @Override
    public Builder withLocale(Locale locale) {
        Objects.requireNonNull(locale, "Locale must not null.");
        // Stored as a STRING language tag, such as "en-US", which DefaultTestParser.getLocale
        // turns back into a Locale. put replaces any earlier entry under this key, so this call
        // bypasses the duplicate check of the private helper.
        parameterMap.put(ParserParameterKey.LOCALE, Pair.of(ParserParameterValueType.STRING, locale.toLanguageTag()));
        return this;
    }

    @Override
    public Builder addParserParameter(String parameterId, String parameterValue) {
        addParserParameter(parameterId, parameterValue, ParserParameterValueType.STRING);
        return this;
    }

    @Override
    public Builder addParserParameter(String parameterId, long parameterValue) {
        // The long overload is tagged INTEGER, matching the long.class that
        // ParserParameterValueTypeUtility reports for that type.
        addParserParameter(parameterId, parameterValue, ParserParameterValueType.INTEGER);
        return this;
    }

    @Override
    public Builder addParserParameter(String parameterId, boolean parameterValue) {
        addParserParameter(parameterId, parameterValue, ParserParameterValueType.BOOLEAN);
        return this;
    }

    @Override
    public Builder addParserParameter(String parameterId, char parameterValue) {
        addParserParameter(parameterId, parameterValue, ParserParameterValueType.CHARACTER);
        return this;
    }

    @Override
    public TestParser build() {
        // The same map instance is passed on each build; DefaultTestParser copies it, so later
        // additions do not change parsers already built.
        return new DefaultTestParser(customParserDefinition, parameterMap);
    }

    /**
     * The public overloads all go through this method, so each of them shares the same blank and
     * duplicate rules.
     */
    private void addParserParameter(String parameterId, Object parameterValue, ParserParameterValueType valueType) {
        if (StringUtils.isBlank(parameterId)) {
            throw new SDKTestException("Parameter must not blank.");
        }

        // Each ID may be set once: adding "delimiter" a second time throws, even with the same
        // type and value.
        if (parameterMap.containsKey(parameterId)) {
            throw new SDKTestException("Parameter '" + parameterId + "' has been configured.");
        }

        parameterMap.put(parameterId, Pair.of(valueType, parameterValue));
    }

}
