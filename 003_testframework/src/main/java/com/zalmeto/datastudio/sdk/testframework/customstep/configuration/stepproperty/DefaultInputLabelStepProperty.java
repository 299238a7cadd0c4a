package com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty;

import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.InputLabelStepProperty;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.InputLabelStepPropertyBuilder;

/**
 * The default implementation for the {@link InputLabelStepProperty} interface.
 */
class DefaultInputLabelStepProperty extends StepPropertyStubMediator<String> implements InputLabelStepProperty {

	/**
	 * Null until forInputNode is called.
	 */
	private String inputId;

	/**
	 * False until withIsRequired sets it. This class keeps the flag in its own field and its own
	 * isRequired() returns it.
	 */
	private boolean isRequired;

	private DefaultInputLabelStepProperty(String id) {
		super(id);
	}

	/**
	 * Gets the input ID of the input label step property.
	 *
	 * @return The input ID of the step property.
	 */
	public String getInputId() {
		return inputId;
	}

	/**
	 * Checks whether the step property is required or not.
	 *
	 * @return True if the step property is required else False.
	 */
	@Override
	public boolean isRequired() {
		return isRequired;
	}

	/**
	 * Creates a new step property builder.
	 *
	 * @param id The ID of the step property.
	 * @return   The instance of input label builder.
	 */
	public static InputLabelStepPropertyBuilder.InputLabelBuilder builder(String id) {
		return new InputLabelStepPropertyBuilderImpl(id);
	}

	/**
	 * Builder for input label step properties
	 */
	public static class InputLabelStepPropertyBuilderImpl implements InputLabelStepPropertyBuilder,
			InputLabelStepPropertyBuilder.InputLabelBuilder {

		/**
		 * One property per builder, changed in place. build() returns that same instance.
		 */
		private DefaultInputLabelStepProperty property;

		InputLabelStepPropertyBuilderImpl(String id) {
			this.property = new DefaultInputLabelStepProperty(id);
		}

		public InputLabelStepProperty build() {
			return this.property;
		}

		public InputLabelStepPropertyBuilder withIsRequired(boolean isRequired) {
			this.property.isRequired = isRequired;
			return this;
		}

		public InputLabelStepPropertyBuilder forInputNode(String inputId) {
			this.property.inputId = inputId;
			return this;
		}
	}
}
