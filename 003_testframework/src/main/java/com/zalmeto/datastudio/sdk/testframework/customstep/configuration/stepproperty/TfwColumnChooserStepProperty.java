/*
 * Implements the column chooser step property for tests, whose value is a list of column ids. The
 * builder creates the property immediately and is first returned as the InputNodeBuilder stage,
 * where forInputNode ties the chooser to an input node. Every later with-call writes straight into
 * that same property. Value, default and change-handler state is kept by
 * TfwStepPropertyStubMediator; this class adds the input id, the selection flags and the
 * auto-select tag set.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty;

import com.zalmeto.datastudio.sdk.api.step.Column;
import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.DefaultColumnContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.DefaultValueContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.UICallbackContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.ColumnChooserStepProperty;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.ColumnChooserStepPropertyBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.StepPropertyOnValueChangedContext;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Column chooser step property.
 *
 */
class TfwColumnChooserStepProperty extends TfwStepPropertyStubMediator<List<String>>
        implements ColumnChooserStepProperty {

    /**
     * Stays null until forInputNode runs; the three flags below default to false until their
     * with-methods set them.
     */
    private String inputId;
    private boolean allowMultiSelect;
    private boolean isSelectAllEnabled;
    private boolean isSearchEnabled;
    /**
     * Empty and immutable until withAutoSelectColumnsWithTag replaces it with a mutable
     * case-insensitive set.
     */
    private Set<String> autoSelectColumnTags = Collections.emptySet();

    private TfwColumnChooserStepProperty(String id) {
        super(id);
    }

    public String getInputId() {
        return inputId;
    }

    public boolean isMultipleSelectEnabled() {
        return allowMultiSelect;
    }

    public boolean isSelectAllEnabled() {
        return isSelectAllEnabled;
    }

    public boolean isSearchEnabled() {
        return isSearchEnabled;
    }

    /**
     * Typed as the InputNodeBuilder stage rather than the full builder.
     */
    public static ColumnChooserStepPropertyBuilder.InputNodeBuilder builder(String id) {
        return new TfwColumnChooserStepPropertyBuilder(id);
    }

    static class TfwColumnChooserStepPropertyBuilder implements ColumnChooserStepPropertyBuilder,
            ColumnChooserStepPropertyBuilder.InputNodeBuilder {

        private final TfwColumnChooserStepProperty property;

        TfwColumnChooserStepPropertyBuilder(String id) {
            this.property = new TfwColumnChooserStepProperty(id);
        }

        @Override
        public ColumnChooserStepProperty build() {
            return property;
        }

        @Override
        public ColumnChooserStepPropertyBuilder withIsDisabledSupplier(Predicate<UICallbackContext> disabledSupplier) {
            return this;
        }

        @Override
        public ColumnChooserStepPropertyBuilder withLabelSupplier(Function<UICallbackContext, String> labelSupplier) {
            return this;
        }

        @Override
        public ColumnChooserStepPropertyBuilder withValueSupplier(Function<UICallbackContext, List<String>>
                                                                          valueSupplier) {
            property.setValueSupplier(valueSupplier);
            return this;
        }

        @Override
        public ColumnChooserStepPropertyBuilder withIsRequired(boolean isRequired) {
            return this;
        }

        public ColumnChooserStepPropertyBuilder withAutoSelectColumnsWithTag(List<String> tags) {
            // A TreeSet with String.CASE_INSENSITIVE_ORDER sorts tags ignoring case and drops tags
            // that differ only in case. For example, tags ["Id", "name", "ID"] give {"Id",
            // "name"}, because the first of the equal strings is kept. Each call starts a new set,
            // so earlier tags are discarded, and a null list makes addAll throw
            // NullPointerException.
            this.property.autoSelectColumnTags = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
            this.property.autoSelectColumnTags.addAll(tags);
            return this;
        }

        @Override
        public ColumnChooserStepPropertyBuilder withDefaultValue(Function<DefaultColumnContext, List<Column>>
                                                                         defaultValueSupplier) {



            // Adapts the column-based supplier to the parent's id-list form. The context is cast
            // to DefaultColumnContext, so a context of another type throws ClassCastException. The
            // returned columns are mapped to their ids in the same order: columns with ids a and b
            // give [a, b]. The caller's supplier runs only when this function is applied, not
            // here.
            Function<DefaultValueContext, List<String>> defaultValueContextFunction =
                    context -> defaultValueSupplier
                            .apply((DefaultColumnContext) context).stream().map(Column::getId)
                            .collect(Collectors.toList());

            property.setDefaultValue(defaultValueContextFunction);
            return this;
        }

        @Override
        public ColumnChooserStepPropertyBuilder withShouldRebuildIndex(boolean shouldRebuildIndex) {
            property.setShouldRebuildIndex(shouldRebuildIndex);
            return this;
        }

        @Override
        public <T extends UserOption> ColumnChooserStepPropertyBuilder withOnValueChanged(
                BiFunction<T, List<String>, T> onValueChanged) {
            property.setOnValueChanged(onValueChanged);
            return this;
        }

        @Override
        public ColumnChooserStepPropertyBuilder withOnValueChanged(
                Consumer<StepPropertyOnValueChangedContext> consumer) {
            property.setOnValueChangedContextConsumer(consumer);
            return this;
        }

        @Override
        public ColumnChooserStepPropertyBuilder forInputNode(String inputId) {
            // Written to the property directly, since the builder is nested in the property class
            // and may set its private fields.
            property.inputId = inputId;
            return this;
        }

        @Override
        public ColumnChooserStepPropertyBuilder withMultipleSelect(boolean isEnabled) {
            property.allowMultiSelect = isEnabled;
            return this;
        }

        @Override
        public ColumnChooserStepPropertyBuilder withAllowSelectAll(boolean isEnabled) {
            property.isSelectAllEnabled = isEnabled;
            return this;
        }

        @Override
        public ColumnChooserStepPropertyBuilder withAllowSearch(boolean isEnabled) {
            property.isSearchEnabled = isEnabled;
            return this;
        }

    }

}
