package com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty;

import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.UICallbackContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.ColumnChooserStepProperty;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.ColumnChooserStepPropertyBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The default implementation of the {@link ColumnChooserStepProperty} interface.
 */
class DefaultColumnChooserStepProperty extends StepPropertyStubMediator<List<String>> implements ColumnChooserStepProperty {

	private String inputId;

	private boolean allowMultiSelect;

	private boolean isSelectAllEnabled;

	private boolean isSearchEnabled;
	/**
	 * Stays the shared empty set until withAutoSelectColumnsWithTag replaces it. That method
	 * assigns a new set instead of adding, because Collections.emptySet() rejects additions.
	 */
	private Set<String> autoSelectColumnTags = Collections.emptySet();

	/**
	 * Private, so instances come only from builder(id).
	 */
	private DefaultColumnChooserStepProperty(String id) {
		super(id);
	}

	/**
	 * Gets the ID of the input node to which the column belongs.
	 *
	 * @return The ID of input node.
	 */
	@Override
	public String getInputId() {
		return inputId;
	}

	/**
	 * Checks whether multiple column selection is allowed.
	 *
	 * @return True if multiple columns can be selected else False.
	 */
	public boolean isMultipleSelectEnabled() {
		return allowMultiSelect;
	}

	/**
	 * Checks whether select all is enabled.
	 *
	 * @return True if select all is enabled else False.
	 */
	public boolean isSelectAllEnabled() {
		return isSelectAllEnabled;
	}

	/**
	 * Checks whether search is enabled.
	 *
	 * @return True if search is enabled else False.
	 */
	public boolean isSearchEnabled() {
		return isSearchEnabled;
	}

	/**
	 * Creates a new step property builder.
	 *
	 * @param id The name of the step property.
	 * @return       Instance of input node builder.
	 */
	public static ColumnChooserStepPropertyBuilder.InputNodeBuilder builder(String id) {
		// Returns the InputNodeBuilder stage, so the input node is chosen through forInputNode
		// before the other options.
		return new ColumnChooserStepPropertyBuilderImpl(id);
	}

	/**
	 * Builder for step properties
	 */
	static class ColumnChooserStepPropertyBuilderImpl implements ColumnChooserStepPropertyBuilder,
			ColumnChooserStepPropertyBuilder.InputNodeBuilder {

		/**
		 * One property per builder, changed in place. build() returns that same instance, so later
		 * setter calls also affect a property that was already built.
		 */
		private DefaultColumnChooserStepProperty property;

		ColumnChooserStepPropertyBuilderImpl(String id) {
			this.property = new DefaultColumnChooserStepProperty(id);
		}

		@Override
		public ColumnChooserStepProperty build() {
			return this.property;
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
		public ColumnChooserStepPropertyBuilder withValueSupplier(Function<UICallbackContext, List<String>> valueSupplier) {
			property.setValueSupplier(valueSupplier);
			return this;
		}

		public ColumnChooserStepPropertyBuilder withIsRequired(boolean isRequired) {
			return this;
		}

		public ColumnChooserStepPropertyBuilder withAutoSelectColumnsWithTag(List<String> tags) {
			// The case-insensitive TreeSet merges tags that differ only in case and keeps the
			// first one added. For example, ["Email", "EMAIL", "name"] becomes {"Email", "name"}
			// in case-insensitive order. Each call replaces the earlier tags. A null list, or a
			// null tag inside it, throws NullPointerException.
			property.autoSelectColumnTags = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
			property.autoSelectColumnTags.addAll(tags);
			return this;
		}

		@Override
		public <T extends UserOption> ColumnChooserStepPropertyBuilder withOnValueChanged(
				BiFunction<T, List<String>, T> onValueChanged) {
			property.setOnValueChanged(onValueChanged);
			return this;
		}

		public ColumnChooserStepPropertyBuilder forInputNode(String inputId) {
			this.property.inputId = inputId;
			return this;
		}

		public ColumnChooserStepPropertyBuilder withMultipleSelect(boolean isEnabled) {
			this.property.allowMultiSelect = isEnabled;
			return this;
		}

		public ColumnChooserStepPropertyBuilder withAllowSelectAll(boolean isEnabled) {
			this.property.isSelectAllEnabled = isEnabled;
			return this;
		}

		public ColumnChooserStepPropertyBuilder withAllowSearch(boolean isEnabled) {
			this.property.isSearchEnabled = isEnabled;
			return this;
		}
	}
}
