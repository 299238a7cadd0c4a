/*
 * Implements the boolean step property for tests. A builder creates the property at once, and each
 * with-call writes into that same instance through setters inherited from
 * TfwStepPropertyStubMediator. The value supplier, default value, change handlers and rebuild flag
 * live in that parent class; this class adds only the Boolean typing and the builder entry point.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty;

import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.DefaultValueContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.UICallbackContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.BooleanStepProperty;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.BooleanStepPropertyBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.StepPropertyOnValueChangedContext;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Boolean step property.
 *
 */
class TfwBooleanStepProperty extends TfwStepPropertyStubMediator<Boolean> implements BooleanStepProperty {

    /**
     * Private, so instances are made only through builder, which fixes the id at creation.
     */
    private TfwBooleanStepProperty(String id) {
        super(id);
    }

    public static BooleanStepPropertyBuilder builder(String id) {
        return new TfwBooleanStepPropertyBuilder(id);
    }

    static class TfwBooleanStepPropertyBuilder implements BooleanStepPropertyBuilder {

        private final TfwBooleanStepProperty property;

        TfwBooleanStepPropertyBuilder(String id) {
            // The property exists from the builder's creation, so build returns that one object
            // and with-calls made after build still change it.
            property = new TfwBooleanStepProperty(id);
        }

        @Override
        public BooleanStepProperty build() {
            return property;
        }

        @Override
        public BooleanStepPropertyBuilder withIsDisabledSupplier(Predicate<UICallbackContext> disabledSupplier) {
            return this;
        }

        @Override
        public BooleanStepPropertyBuilder withLabelSupplier(Function<UICallbackContext, String> labelSupplier) {
            return this;
        }

        @Override
        public BooleanStepPropertyBuilder withValueSupplier(Function<UICallbackContext, Boolean> valueSupplier) {
            property.setValueSupplier(valueSupplier);
            return this;
        }

        @Override
        public <T extends UserOption> BooleanStepPropertyBuilder withOnValueChanged(
                BiFunction<T, Boolean, T> onValueChanged) {
            // Generic over the caller's UserOption type: the function takes an options object of
            // that type and the new Boolean, and returns an options object of the same type.
            property.setOnValueChanged(onValueChanged);
            return this;
        }

        @Override
        public BooleanStepPropertyBuilder withOnValueChanged(Consumer<StepPropertyOnValueChangedContext> consumer) {
            property.setOnValueChangedContextConsumer(consumer);
            return this;
        }

        @Override
        public BooleanStepPropertyBuilder withDefaultValue(boolean value) {
            // This is the constant default; the overload below instead passes a function of
            // DefaultValueContext, and both are handed to setDefaultValue in the parent class.
            property.setDefaultValue(value);
            return this;
        }

        @Override
        public BooleanStepPropertyBuilder withDefaultValue(Function<DefaultValueContext, Boolean>
                                                                   defaultValueSupplier) {
            property.setDefaultValue(defaultValueSupplier);
            return this;
        }

        @Override
        public BooleanStepPropertyBuilder withShouldRebuildIndex(boolean shouldRebuildIndex) {
            property.setShouldRebuildIndex(shouldRebuildIndex);
            return this;
        }
    }
}
