package com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty;

import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepPropertyConfig;
import com.zalmeto.datastudio.sdk.api.step.configuration.UICallbackContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.NumberStepProperty;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.NumberStepPropertyBuilder;

import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The default implementation of the {@link NumberStepProperty} interface.
 */
class DefaultNumberStepProperty extends StepPropertyStubMediator<Number> implements NumberStepProperty {

	/**
	 * Both bounds stay null until set. Nothing here checks that min is not above max, or that the
	 * default value lies between them.
	 */
	private Number minValue = null;

	private Number maxValue = null;

	/**
	 * Decimals are off by default, but nothing checks that min, max or the default are whole
	 * numbers. For example, withMinValue(0.5) is stored as given.
	 */
	private boolean allowDecimal = false;

	/**
	 * Null until withPlaceHolder is called.
	 */
	private String placeHolder;

	private DefaultNumberStepProperty(String id) {
		super(id);
	}

	@Override
	public boolean isRequired() {
		return super.isRequired();
	}

	@Override
	public StepPropertyConfig createConfig() {
		return null;
	}

	/**
	 * Gets the minimum value of the number step property.
	 *
	 * @return Minimum value of step property number.
	 */
	public Number getMinValue() {
		return minValue;
	}

	/**
	 * Gets the maximum value of the number step property.
	 *
	 * @return Maximum value of step property number.
	 */
	public Number getMaxValue() {
		return maxValue;
	}

	/**
	 * Checks if the number step property is allowed to have decimal values.
	 *
	 * @return True if decimal numbers are allowed else False.
	 */
	public boolean isDecimalAllowed() {
		return allowDecimal;
	}

	/**
	 * Creates a new step property builder.
	 *
	 * @param id The ID of the step property.
	 * @return The instance of step property builder.
	 */
	public static NumberStepPropertyBuilder builder(String id) {
		return new NumberStepPropertyBuilderImpl(id);
	}

	static class NumberStepPropertyBuilderImpl implements NumberStepPropertyBuilder {

		/**
		 * One property per builder, changed in place. build() returns that same instance, so later
		 * setter calls also change a property that was already built.
		 */
		private final DefaultNumberStepProperty property;

		NumberStepPropertyBuilderImpl(String id) {
			this.property = new DefaultNumberStepProperty(id);
		}

		@Override
		public NumberStepPropertyBuilder withIsRequired(boolean isRequired) {
			property.setRequired(isRequired);
			return this;
		}

		@Override
		public NumberStepPropertyBuilder withPlaceHolder(String placeHolder) {
			this.property.placeHolder = placeHolder;
			return this;
		}

		@Override
		public NumberStepPropertyBuilder withDefaultValue(Number value) {
			property.setDefaultValue(value);
			return this;
		}

		@Override
		public NumberStepProperty build() {
			return this.property;
		}

		@Override
		public NumberStepPropertyBuilder withIsDisabledSupplier(Predicate<UICallbackContext> disabledSupplier) {
			return this;
		}

		@Override
		public NumberStepPropertyBuilder withLabelSupplier(Function<UICallbackContext, String> labelSupplier) {
			return this;
		}

		@Override
		public NumberStepPropertyBuilder withValueSupplier(Function<UICallbackContext, Number> valueSupplier) {
			property.setValueSupplier(valueSupplier);
			return this;
		}

		@Override
		public <T extends UserOption> NumberStepPropertyBuilder withOnValueChanged(BiFunction<T, Number, T> onValueChanged) {
			property.setOnValueChanged(onValueChanged);
			return this;
		}

		/**
		 * Stored as given, with no comparison to maxValue or to the default value.
		 */
		public NumberStepPropertyBuilder withMinValue(Number number) {
			this.property.minValue = number;
			return this;
		}

		public NumberStepPropertyBuilder withMaxValue(Number number) {
			this.property.maxValue = number;
			return this;
		}

		public NumberStepPropertyBuilder withAllowDecimal(boolean allowDecimal) {
			this.property.allowDecimal = allowDecimal;
			return this;
		}
	}

	/**
	 * Gets the placeholder text for the number step property.
	 *
	 * @return The placeholder text of the step property.
	 */
	public String getPlaceHolder() {
		return placeHolder;
	}
}
