package com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty;

import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.UICallbackContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.CustomChooserStepProperty;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.CustomChooserStepPropertyBuilder;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The default implementation of the {@link CustomChooserStepProperty} interface.
 */
class DefaultCustomChooserStepProperty extends StepPropertyStubMediator<List<String>> implements CustomChooserStepProperty {

    /**
     * Null until withAllowValuesProvider is called; the getter returns whatever is stored,
     * including null.
     */
    private Function<UICallbackContext, List<String>> allowedValuesProvider;

    /**
     * The three flags default to false and are independent: nothing here requires multi-select
     * before select-all is enabled.
     */
    private boolean isMultipleSelectEnabled = false;

    private boolean isSelectAllEnabled = false;

    private boolean isSearchEnabled = false;

    private DefaultCustomChooserStepProperty(String id) {
        super(id);
    }

    /**
     * Gets the allowed values provider for the step property.
     *
     * @return The allowed values provider.
     */
    public Function<UICallbackContext, List<String>> getAllowedValuesProvider() {
        return allowedValuesProvider;
    }

    /**
     * Checks if multi-select is enabled or not.
     *
     * @return True if multi select is enabled else false.
     */
    public boolean isMultipleSelectEnabled() {
        return isMultipleSelectEnabled;
    }

    /**
     * Checks if select all feature is enabled or not.
     *
     * @return True if select all is enabled else false.
     */
    public boolean isSelectAllEnabled() {
        return isSelectAllEnabled;
    }

    /**
     * Checks if search is enabled or not on the UI property.
     *
     * @return True if search is enabled else false.
     */
    public boolean isSearchEnabled() {
        return isSearchEnabled;
    }


    /**
     * Creates a new custom chooser step property builder.
     *
     * @param id The ID of the step property.
     * @return   Instance of allowed values provider builder.
     */
    public static CustomChooserStepPropertyBuilder.AllowValuesProviderBuilder builder(String id) {
        // Returns the AllowValuesProviderBuilder stage, so the allowed-values provider is supplied
        // before the other options.
        return new CustomChooserStepPropertyBuilderImpl(id);
    }

    /**
     * Builder for custom chooser step properties
     */
    static class CustomChooserStepPropertyBuilderImpl implements CustomChooserStepPropertyBuilder,
            CustomChooserStepPropertyBuilder.AllowValuesProviderBuilder {

        /**
         * One property per builder, changed in place. build() returns that same instance, so later
         * setter calls also change a property that was already built.
         */
        private final DefaultCustomChooserStepProperty property;

        CustomChooserStepPropertyBuilderImpl(String id) {
            this.property = new DefaultCustomChooserStepProperty(id);
        }

        @Override
        public CustomChooserStepProperty build() {
            return this.property;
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
        public CustomChooserStepPropertyBuilder withValueSupplier(Function<UICallbackContext, List<String>> valueSupplier) {
            property.setValueSupplier(valueSupplier);
            return this;
        }

        @Override
        public <T extends UserOption> CustomChooserStepPropertyBuilder withOnValueChanged(
                BiFunction<T, List<String>, T> onValueChanged) {
            property.setOnValueChanged(onValueChanged);
            return this;
        }

        public CustomChooserStepPropertyBuilder withAllowValuesProvider(
                Function<UICallbackContext, List<String>> allowValueProvider) {
            // Only the function is stored and it is not run here. The allowed values are worked
            // out each time a caller applies it to a UICallbackContext, so they can differ between
            // calls.
            this.property.allowedValuesProvider = allowValueProvider;
            return this;
        }

        public CustomChooserStepPropertyBuilder withMultipleSelect(boolean isEnabled) {
            this.property.isMultipleSelectEnabled = isEnabled;
            return this;
        }

        public CustomChooserStepPropertyBuilder withAllowSelectAll(boolean isEnabled) {
            this.property.isSelectAllEnabled = isEnabled;
            return this;
        }

        public CustomChooserStepPropertyBuilder withAllowSearch(boolean isEnabled) {
            this.property.isSearchEnabled = isEnabled;
            return this;
        }

        public CustomChooserStepPropertyBuilder withIsRequired(boolean isRequired) {
            return this;
        }
    }
}
