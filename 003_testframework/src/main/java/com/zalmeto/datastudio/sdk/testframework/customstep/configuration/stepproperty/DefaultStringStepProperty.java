package com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty;

import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.UICallbackContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.StringStepProperty;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.StringStepPropertyBuilder;

import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * {@link StringStepProperty} interface implementation that can be interpreted by the validation utilities included in
 * the test framework. Built by {@link InputTextStepPropertyBuilderTestImpl}
 */
class DefaultStringStepProperty extends StepPropertyStubMediator<String> implements StringStepProperty {
    /**
     * Set only through the builder's withPlaceHolder; stays null if that is never called.
     */
    private String placeHolder;

    /**
     * Construct a new {@link StringStepProperty} for the given id
     * @param id the unique identifier for the {@link StringStepProperty}
     */
    private DefaultStringStepProperty(String id) {
        super(id);
    }

    /**
     * Each call returns a fresh builder holding its own new property, so separate builders never
     * share state.
     */
    public static StringStepPropertyBuilder builder(String id) {
        return new InputTextStepPropertyBuilderTestImpl(id);
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    /**
     * {@link StringStepProperty} builder for {@link DefaultStringStepProperty}
     */
    static class InputTextStepPropertyBuilderTestImpl implements StringStepPropertyBuilder {

        /**
         * Created once in the constructor; every with... call changes it, and build hands out this
         * same object.
         */
        private final DefaultStringStepProperty property;

        /**
         * Construct a new StringStepPropertyBuilder for the given id
         * @param id the unique identifier for the {@link StringStepProperty}
         */
        InputTextStepPropertyBuilderTestImpl(String id) {
            property = new DefaultStringStepProperty(id);
        }

        @Override
        public StringStepProperty build() {
            // Repeated calls return the same instance, and with... calls made after build still
            // change the property already returned.
            return property;
        }

        @Override
        public StringStepPropertyBuilder withValueSupplier(
                Function<UICallbackContext, String> valueSupplier) {
            property.setValueSupplier(valueSupplier);
            return this;
        }

        @Override
        public <T extends UserOption> StringStepPropertyBuilder withOnValueChanged(
                BiFunction<T, String, T> onValueChanged) {

            property.setOnValueChanged(onValueChanged);
            return this;
        }

        @Override
        public StringStepPropertyBuilder withLabelSupplier(
                Function<UICallbackContext, String> labelSupplier) {
            return this;
        }

        @Override
        public StringStepPropertyBuilder withIsRequired(boolean isRequired) {
            property.setRequired(isRequired);
            return this;
        }

        @Override
        public StringStepPropertyBuilder withPlaceHolder(String placeHolder) {
            // Written directly because the field has no setter; the nested class can reach the
            // private field.
            property.placeHolder = placeHolder;
            return this;
        }

        @Override
        public StringStepPropertyBuilder withDefaultValue(String value) {
            property.setDefaultValue(value);
            return this;
        }

        @Override
        public StringStepPropertyBuilder withIsDisabledSupplier(
                Predicate<UICallbackContext> disabledSupplier) {
            return this;
        }
    }
}
