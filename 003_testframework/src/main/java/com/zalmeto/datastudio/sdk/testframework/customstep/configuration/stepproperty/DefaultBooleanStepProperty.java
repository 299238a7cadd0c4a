/*
 * Boolean step property for the test framework, created only through builder(id), whose builder
 * makes the property up front and fills it in as its methods are called.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty;

import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.UICallbackContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.BooleanStepProperty;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.BooleanStepPropertyBuilder;

import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The default implementation of the {@link BooleanStepProperty} interface.
 */
class DefaultBooleanStepProperty extends StepPropertyStubMediator<Boolean> implements BooleanStepProperty {

	private DefaultBooleanStepProperty(String id) {
		super(id);
	}

	/**
	 * Creates a new step property builder.
	 *
	 * @param id The ID of the step property.
	 * @return The instance of step property builder.
	 */
	public static BooleanStepPropertyBuilder builder(String id) {
		return new BooleanStepPropertyBuilderImpl(id);
	}

	/**
	 * Builder for step properties
	 */
	static class BooleanStepPropertyBuilderImpl implements BooleanStepPropertyBuilder {

		private final DefaultBooleanStepProperty property;

		BooleanStepPropertyBuilderImpl(String id) {
			// The property exists from construction onward, so build returns this same instance on
			// every call, and later builder calls still change a property already handed out.
			this.property = new DefaultBooleanStepProperty(id);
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
			// Stored through the setter inherited from StepPropertyStubMediator; the supplier
			// itself is not run here.
			property.setValueSupplier(valueSupplier);
			return this;
		}

		@Override
		public <T extends UserOption> BooleanStepPropertyBuilder withOnValueChanged(
				BiFunction<T, Boolean, T> onValueChanged) {
			property.setOnValueChanged(onValueChanged);
			return this;
		}

		public BooleanStepPropertyBuilder withDefaultValue(boolean value) {
			// Takes a primitive, so the value is autoboxed to Boolean for the generic setter and
			// can never be null from this path.
			property.setDefaultValue(value);
			return this;
		}
	}
}
