/*
 * Collects parameter definitions for a parser. Each add call hands a fresh staged builder to the
 * caller's function and stores the definition that the function returns. The staged builder
 * records id, name, description, required flag, value type, display type, default value and the
 * table-structure flag. Every default-value setter checks the requested type against the value
 * type set earlier by setTypeAs, and throws SDKTestException on a mismatch. build on the inner
 * builder copies the recorded fields into an immutable-field TfwParameterDefinition, whose
 * getDefaultValue evaluates the stored function against the context it is given.
 */
package com.zalmeto.datastudio.sdk.testframework.customparser;

import com.zalmeto.datastudio.sdk.api.parser.configuration.ParameterContext;
import com.zalmeto.datastudio.sdk.api.parser.configuration.ParameterDefinition;
import com.zalmeto.datastudio.sdk.api.parser.configuration.ParameterDefinitionBuilder;
import com.zalmeto.datastudio.sdk.api.parser.configuration.ParameterDefinitionsBuilder;
import com.zalmeto.datastudio.sdk.api.parser.configuration.ParserParameterCustomSelectionType;
import com.zalmeto.datastudio.sdk.api.parser.configuration.ParserParameterDisplayType;
import com.zalmeto.datastudio.sdk.api.parser.configuration.ParserParameterValueType;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

class TfwParameterDefinitionsBuilder implements ParameterDefinitionsBuilder {

    /**
     * Kept in the order add was called, and duplicate ids are not checked.
     */
    private final List<ParameterDefinition> parameterDefinitions = new ArrayList<>();

    @Override
    public ParameterDefinitionsBuilder add(Function<ParameterDefinitionBuilder, ParameterDefinition> function) {
        // A new inner builder per call means no state leaks from one definition to the next.
        parameterDefinitions.add(function.apply(new TfwParameterDefinitionBuilder()));
        return this;
    }

    @Override
    public List<ParameterDefinition> build() {
        // The returned list is a read-only view, so definitions added to this builder afterwards
        // still show up in it.
        return Collections.unmodifiableList(parameterDefinitions);
    }

    /**
     * One object implements every stage interface and returns this from each setter, so the
     * interface return types alone decide the order of the calls.
     */
    private static class TfwParameterDefinitionBuilder implements ParameterDefinitionBuilder,
        ParameterDefinitionBuilder.ParameterNameBuilder, ParameterDefinitionBuilder.ParameterDescriptionBuilder,
        ParameterDefinitionBuilder.MandatoryParameterBuilder, ParameterDefinitionBuilder.ParameterTypeBuilder,
        ParameterDefinitionBuilder.DisplayParameterBuilder, ParameterDefinitionBuilder.ParameterDefaultValueBuilder,
        ParameterDefinitionBuilder.AffectsTableStructureBuilder, ParameterDefinitionBuilder.DefinitionBuilder,
        ParameterDefinitionBuilder.CustomChooserDefaultValueBuilder {

        private String id;
        private String name;
        private String description;
        private boolean required;
        private ParserParameterValueType valueType;
        private ParserParameterDisplayType displayType;
        /**
         * Constant defaults are stored as functions that ignore the context, so constant and
         * computed defaults are read the same way.
         */
        private Function<ParameterContext, Object> defaultValue;
        private boolean doesAffectsTableStructure;
        private ParserParameterCustomSelectionType customSelectionType;
        private List<String> availableValues;

        @Override
        public ParameterNameBuilder withId(String id) {
            this.id = id;
            return this;
        }

        @Override
        public ParameterDescriptionBuilder withName(String name) {
            this.name = name;
            return this;
        }

        @Override
        public MandatoryParameterBuilder withDescription(String description) {
            this.description = description;
            return this;
        }

        /**
         * The Boolean is unboxed on assignment, so a null argument throws NullPointerException.
         */
        @Override
        public ParameterTypeBuilder setAsRequired(Boolean isRequired) {
            this.required = isRequired;
            return this;
        }

        @Override
        public DisplayParameterBuilder setTypeAs(ParserParameterValueType type) {
            this.valueType = type;
            return this;
        }

        @Override
        public ParameterDefaultValueBuilder setDisplayTypeAs(ParserParameterDisplayType type) {
            this.displayType = type;
            return this;
        }

        /**
         * Sets the custom selection type and allowed values but leaves displayType as it was,
         * while the other overload does the reverse, so a definition usually carries only one of
         * the two.
         */
        @Override
        public ParameterDefaultValueBuilder setDisplayTypeAs(ParserParameterCustomSelectionType type, List<String> availableValues) {
            this.customSelectionType = type;
            this.availableValues = availableValues;
            return this;
        }

        /**
         * setTypeAs must have been called with STRING before this point; the check reads the type
         * that is already stored.
         */
        @Override
        public AffectsTableStructureBuilder withDefaultValueAsString(String value) {
            assertDefaultValueType(ParserParameterValueType.STRING);
            this.defaultValue = parameterContext -> value;
            return this;
        }

        @Override
        public AffectsTableStructureBuilder withDefaultValueAsBoolean(boolean value) {
            assertDefaultValueType(ParserParameterValueType.BOOLEAN);
            this.defaultValue = parameterContext -> value;
            return this;
        }

        @Override
        public AffectsTableStructureBuilder withDefaultValueAsNumber(long value) {
            assertDefaultValueType(ParserParameterValueType.INTEGER);
            this.defaultValue = parameterContext -> value;
            return this;
        }

        @Override
        public AffectsTableStructureBuilder withDefaultValueAsCharacter(char value) {
            assertDefaultValueType(ParserParameterValueType.CHARACTER);
            this.defaultValue = parameterContext -> value;
            return this;
        }

        @Override
        public AffectsTableStructureBuilder withDefaultValueAsString(Function<ParameterContext, String> function) {
            assertDefaultValueType(ParserParameterValueType.STRING);
            // The method reference adapts a function returning String to the stored function
            // returning Object, and it is evaluated only when the default value is requested.
            this.defaultValue = function::apply;
            return this;
        }

        @Override
        public AffectsTableStructureBuilder withDefaultValueAsBoolean(Function<ParameterContext, Boolean> function) {
            assertDefaultValueType(ParserParameterValueType.BOOLEAN);
            this.defaultValue = function::apply;
            return this;
        }

        @Override
        public AffectsTableStructureBuilder withDefaultValueAsNumber(Function<ParameterContext, Long> function) {
            assertDefaultValueType(ParserParameterValueType.INTEGER);
            this.defaultValue = function::apply;
            return this;
        }

        @Override
        public AffectsTableStructureBuilder withDefaultValueAsCharacter(Function<ParameterContext, Character> function) {
            assertDefaultValueType(ParserParameterValueType.CHARACTER);
            this.defaultValue = function::apply;
            return this;
        }

        @Override
        public DefinitionBuilder affectsTableStructure(Boolean affectsTableStructure) {
            this.doesAffectsTableStructure = affectsTableStructure;
            return this;
        }

        @Override
        public ParameterDefinition build() {
            return new TfwParameterDefinition(this);
        }

        /**
         * Example: after setTypeAs(INTEGER), calling withDefaultValueAsString fails with a message
         * that names this parameter's id and the Java type that ParserParameterValueTypeUtility
         * expects for INTEGER.
         */
        private void assertDefaultValueType(ParserParameterValueType defaultValueType) {
            if (defaultValueType != this.valueType) {
                throw new SDKTestException(
                    String.format("Parameter '%s' only accepts '%s' for default value", this.id,
                        ParserParameterValueTypeUtility.getExpectedType(valueType).getName()));

            }
        }

    }

    private static class TfwParameterDefinition implements ParameterDefinition {

        private final String id;
        private final String name;
        private final String description;
        private final boolean required;
        private final ParserParameterValueType valueType;
        private final ParserParameterDisplayType displayType;
        private final Function<ParameterContext, Object> defaultValue;
        private final boolean doesAffectsTableStructure;
        private final ParserParameterCustomSelectionType customSelectionType;
        private final List<String> allowedValues;

        /**
         * Copies field values as they stand at build time, and the allowed-values list is the same
         * reference the builder received.
         */
        private TfwParameterDefinition(TfwParameterDefinitionBuilder builder) {
            this.id = builder.id;
            this.name = builder.name;
            this.description = builder.description;
            this.required = builder.required;
            this.valueType = builder.valueType;
            this.displayType = builder.displayType;
            this.defaultValue = builder.defaultValue;
            this.doesAffectsTableStructure = builder.doesAffectsTableStructure;
            this.customSelectionType = builder.customSelectionType;
            this.allowedValues = builder.availableValues;

        }

        @Override
        public String getId() {
            return this.id;
        }

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public String getDescription() {
            return this.description;
        }

        @Override
        public boolean isRequired() {
            return this.required;
        }

        @Override
        public ParserParameterValueType getType() {
            return this.valueType;
        }

        @Override
        public ParserParameterDisplayType getUIType() {
            return this.displayType;
        }

        @Override
        public ParserParameterCustomSelectionType getCustomSelectionUIType() {
            return this.customSelectionType;
        }

        @Override
        public List<String> getAllowedValues() {
            return this.allowedValues;
        }

        /**
         * The stored function runs on each call with the supplied context, so a computed default
         * can differ between contexts.
         */
        @Override
        public Object getDefaultValue(ParameterContext parameterContext) {
            return this.defaultValue.apply(parameterContext);
        }

        @Override
        public boolean affectsTableStructure() {
            return this.doesAffectsTableStructure;
        }

    }

}
