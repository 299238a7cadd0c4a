/*
 * Wraps a CustomParserDefinition with the parameter values a test supplies, and validates both up
 * front. The constructor copies the parameter map, asks the definition for its metadata and
 * configuration, then checks mandatory configuration parts and parameter types. Metadata and
 * configuration are created once and reused by every caller. At run time getParameterValue
 * resolves a value by taking the test-assigned one first, else the definition's default. getLocale
 * reads the reserved locale entry from the same map.
 */
package com.zalmeto.datastudio.sdk.testframework.customparser;

import com.zalmeto.datastudio.sdk.api.CustomTypeMetadata;
import com.zalmeto.datastudio.sdk.api.parser.CustomParserDefinition;
import com.zalmeto.datastudio.sdk.api.parser.configuration.ParameterContext;
import com.zalmeto.datastudio.sdk.api.parser.configuration.ParameterDefinition;
import com.zalmeto.datastudio.sdk.api.parser.configuration.ParserConfiguration;
import com.zalmeto.datastudio.sdk.api.parser.configuration.ParserParameterValueType;
import com.zalmeto.datastudio.sdk.testframework.customstep.metadata.CustomTypeMetadataBuilderFactory;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Default implementation of {@link TestParser}.
 */
class DefaultTestParser implements TestParser {

    /**
     * Keyed by parameter ID; each pair holds the value type declared when the test added the
     * value, and the value itself.
     */
    private final Map<String, Pair<ParserParameterValueType, Object>> parameterMap;
    private final CustomTypeMetadata customTypeMetadata;
    private final ParserConfiguration parserConfiguration;

    DefaultTestParser(CustomParserDefinition customParserDefinition,
            Map<String, Pair<ParserParameterValueType, Object>> parameterMap) {
        // Copying detaches this parser from the builder's map, so parameters added to the builder
        // later do not reach an already built parser.
        this.parameterMap = new HashMap<>(parameterMap);
        this.customTypeMetadata = customParserDefinition.createMetadata(CustomTypeMetadataBuilderFactory.newCustomTypeMetadataBuilder());
        this.parserConfiguration = customParserDefinition.createConfiguration(new TfwParserConfigurationBuilder());

        // The mandatory check must come first, because the type check reads parameter definitions
        // from the configuration it verifies.
        assertMandatoryValues();
        assertParameterValues();
    }

    private void assertMandatoryValues() {
        Objects.requireNonNull(this.customTypeMetadata, "Custom parser metadata must not be null");
        Objects.requireNonNull(this.parserConfiguration, "Custom parser configuration must not be null");

        // A blank ID is reported as NullPointerException, the same type as the null checks above.
        if (StringUtils.isBlank(this.parserConfiguration.getParserId())) {
            throw new NullPointerException("Custom parser ID must not be blank");
        }

        if (this.parserConfiguration.getSupportedFileExtensions() == null
                || this.parserConfiguration.getSupportedFileExtensions().isEmpty()) {
            throw new NullPointerException("Supported file extension is not defined");
        }

        Objects.requireNonNull(this.parserConfiguration.getParserProcessor(), "Custom parser processor must not be null");
    }

    @Override
    public CustomTypeMetadata getCustomTypeMetadata() {
        return customTypeMetadata;
    }

    @Override
    public ParserConfiguration getParserConfiguration() {
        return parserConfiguration;
    }

    @Override
    public Optional<Object> getParameterValue(String parameterId, ParameterContext parameterContext) {
        // The definition lookup comes first, so an ID the configuration does not declare throws
        // even when no value would be needed.
        var parameterDefinition = getParameterDefinition(parameterId);
        var value = getAssignedValue(parameterId);

        // An assigned value always wins; the default is computed only when none was assigned, and
        // an empty Optional results when the default is also null.
        if (value == null) {
            value = parameterDefinition.getDefaultValue(parameterContext);
        }

        return Optional.ofNullable(value);
    }

    @Override
    public Locale getLocale() {
        // With no locale override the JVM default locale is used.
        if (parameterMap.get(ParserParameterKey.LOCALE) == null) {
            return Locale.getDefault();
        }

        // The stored value is a language tag: "de-CH" becomes a Locale with language de and
        // country CH.
        var languageTag = String.valueOf(parameterMap.get(ParserParameterKey.LOCALE).getValue());
        return Locale.forLanguageTag(languageTag);
    }

    private ParameterDefinition getParameterDefinition(String parameterId) {
        // Exact, case-sensitive match; with duplicate definition IDs the first declared one is
        // used.
        return parserConfiguration.getParameterDefinitions()
                .stream()
                .filter(definition -> parameterId.equals(definition.getId()))
                .findFirst()
                .orElseThrow(() -> new SDKTestException("Parameter '" + parameterId + "' is not recognized."));
    }

    private void assertParameterValues() {
        parameterMap.forEach((parameterId, parameterValueTypePair) -> {
            // The locale entry has no parameter definition, so checking it would fail as
            // unrecognized.
            if (parameterId.equals(ParserParameterKey.LOCALE)) {
                // Skip the locale override assertion
                return;
            }

            // Fails for any assigned parameter the configuration does not declare, before its type
            // is compared.
            ParserParameterValueType requiredValueType = getParameterDefinition(parameterId).getType();
            ParserParameterValueType parameterValueType = parameterValueTypePair.getKey();

            // Types must match exactly: a value added through the long overload (INTEGER) for a
            // STRING definition is rejected with "only accepts 'java.lang.String'".
            if (requiredValueType != parameterValueType) {
                throw new SDKTestException(String.format("Parameter '%s' only accepts '%s'", parameterId,
                        ParserParameterValueTypeUtility.getExpectedType(requiredValueType).getName()));
            }
        });
    }

    private Object getAssignedValue(String parameterId) {
        Pair<ParserParameterValueType, Object> parameterValueTypePair = parameterMap.get(parameterId);
        if (parameterValueTypePair != null) {
            return parameterValueTypePair.getValue();
        }

        return null;
    }
}
