/*
 * Implements the custom chooser step property for tests, whose value is a list of strings picked
 * from caller-supplied choices. The builder creates the property at once, starts at the
 * AllowValuesProviderBuilder stage, and writes each setting straight into that property. Value,
 * default and change handlers go through setters of TfwStepPropertyStubMediator, while the choice
 * providers and flags are fields of this class. The getters hand the stored providers back without
 * calling them, so whoever reads them must apply them to a UICallbackContext.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty;

import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.DefaultValueContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.UICallbackContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.CustomChooserItem;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.CustomChooserItemBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.CustomChooserStepProperty;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.CustomChooserStepPropertyBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.StepPropertyOnValueChangedContext;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

class TfwCustomChooserStepProperty extends TfwStepPropertyStubMediator<List<String>>
        implements CustomChooserStepProperty {

    /**
     * Maps a UI context to the allowed string values; null until withAllowValuesProvider is
     * called.
     */
    private Function<UICallbackContext, List<String>> allowedValuesProvider;
    /**
     * An alternative source of choices, given as items with a display name and a value. It
     * receives a CustomChooserItemBuilder to collect them, such as TfwCustomChooserItemBuilder,
     * which adds each item to a list that its build returns. Null until
     * withAllowChooserItemsProvider is called.
     */
    private BiFunction<UICallbackContext, CustomChooserItemBuilder, List<CustomChooserItem>>
            allowedChooserItemsProvider;
    /**
     * All three flags start false and change only through the matching builder methods.
     */
    private boolean isMultipleSelectEnabled = false;
    private boolean isSelectAllEnabled = false;
    private boolean isSearchEnabled = false;

    private TfwCustomChooserStepProperty(String id) {
        super(id);
    }

    public Function<UICallbackContext, List<String>> getAllowedValuesProvider() {
        return this.allowedValuesProvider;
    }

    /**
     * Returns the function itself without calling it; a null result means no item provider was
     * set.
     */
    public BiFunction<UICallbackContext, CustomChooserItemBuilder, List<CustomChooserItem>>
           getAllowedChooserItemsProvider() {
        return this.allowedChooserItemsProvider;
    }

    public boolean isMultipleSelectEnabled() {
        return this.isMultipleSelectEnabled;
    }

    public boolean isSelectAllEnabled() {
        return this.isSelectAllEnabled;
    }

    public boolean isSearchEnabled() {
        return this.isSearchEnabled;
    }

    /**
     * Typed as the AllowValuesProviderBuilder stage rather than the full builder, so the first
     * chained call comes from that interface.
     */
    public static CustomChooserStepPropertyBuilder.AllowValuesProviderBuilder builder(String id) {

        return new TfwCustomChooserStepPropertyBuilder(id);
    }

    static class TfwCustomChooserStepPropertyBuilder implements CustomChooserStepPropertyBuilder,
                                                                CustomChooserStepPropertyBuilder.AllowValuesProviderBuilder {

        private final TfwCustomChooserStepProperty property;

        /**
         * The property is made here, so build returns this same object and later with-calls still
         * change it.
         */
        TfwCustomChooserStepPropertyBuilder(String id) {
            this.property = new TfwCustomChooserStepProperty(id);
        }

        @Override
        public CustomChooserStepProperty build() {
            return property;
        }

        @Override
        public CustomChooserStepPropertyBuilder withIsDisabledSupplier(Predicate<UICallbackContext> disabledSupplier) {
            return this;
        }

        @Override
        public CustomChooserStepPropertyBuilder withLabelSupplier(Function<UICallbackContext, String> labelSupplier) {
            return this;
        }

        @Override
        public CustomChooserStepPropertyBuilder withValueSupplier(Function<UICallbackContext, List<String>>
                                                                          valueSupplier) {
            property.setValueSupplier(valueSupplier);
            return this;
        }

        @Override
        public <T extends UserOption> CustomChooserStepPropertyBuilder withOnValueChanged(
                BiFunction<T, List<String>, T> onValueChanged) {
            property.setOnValueChanged(onValueChanged);
            return this;
        }

        @Override
        public CustomChooserStepPropertyBuilder withOnValueChanged(
                Consumer<StepPropertyOnValueChangedContext> consumer) {
            property.setOnValueChangedContextConsumer(consumer);
            return this;
        }

        @Override
        public CustomChooserStepPropertyBuilder withAllowValuesProvider(
                Function<UICallbackContext, List<String>> allowValuesProvider) {
            // Stored separately from the chooser-items provider; setting one does not clear the
            // other, so both can be present on the built property.
            property.allowedValuesProvider = allowValuesProvider;
            return this;
        }

        @Override
        public CustomChooserStepPropertyBuilder withAllowChooserItemsProvider(
                BiFunction<UICallbackContext, CustomChooserItemBuilder, List<CustomChooserItem>>
                        allowChooserItemsProvider) {
            property.allowedChooserItemsProvider = allowChooserItemsProvider;
            return this;
        }

        @Override
        public CustomChooserStepPropertyBuilder withMultipleSelect(boolean isEnabled) {
            property.isMultipleSelectEnabled = isEnabled;
            return this;
        }

        @Override
        public CustomChooserStepPropertyBuilder withAllowSelectAll(boolean isEnabled) {
            property.isSelectAllEnabled = isEnabled;
            return this;
        }

        @Override
        public CustomChooserStepPropertyBuilder withAllowSearch(boolean isEnabled) {
            property.isSearchEnabled = isEnabled;
            return this;
        }

        @Override
        public CustomChooserStepPropertyBuilder withIsRequired(boolean isRequired) {
            return this;
        }

        @Override
        public CustomChooserStepPropertyBuilder withDefaultValue(Function<DefaultValueContext, List<String>>
                                                                         defaultValueSupplier) {
            // Unlike the column chooser, this supplier already yields the value type and is stored
            // without conversion.
            property.setDefaultValue(defaultValueSupplier);
            return this;
        }

        @Override
        public CustomChooserStepPropertyBuilder withShouldRebuildIndex(boolean shouldRebuildIndex) {
            // Forwarded to the parent class, which also holds this flag for the boolean and column
            // chooser properties.
            property.setShouldRebuildIndex(shouldRebuildIndex);
            return this;
        }
    }
}
