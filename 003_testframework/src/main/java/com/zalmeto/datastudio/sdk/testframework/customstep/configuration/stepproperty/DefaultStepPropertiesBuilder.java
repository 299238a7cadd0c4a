/*
 * Gathers step properties in call order. addStepProperty passes this builder to the caller's
 * function, which picks a property type through one of the as methods, configures and builds it,
 * and the returned property is appended.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty;

import com.zalmeto.datastudio.sdk.api.step.configuration.StepPropertiesBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepProperty;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.BooleanStepPropertyBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.ColumnChooserStepPropertyBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.CustomChooserStepPropertyBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.NumberStepPropertyBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.StringStepPropertyBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The default implementation of the interface {@link StepPropertiesBuilder}
 */
public class DefaultStepPropertiesBuilder implements StepPropertiesBuilder, StepPropertiesBuilder.StepPropertyBuilder {

	private final List<StepProperty> stepProperties;

	public DefaultStepPropertiesBuilder() {
		this.stepProperties = new ArrayList<>();
	}

	public StepPropertiesBuilder addStepProperty(Function<StepPropertiesBuilder.StepPropertyBuilder, StepProperty> stepProperty) {
		// Whatever the function returns is added unchecked, including null or a property with a
		// duplicate ID.
		stepProperties.add(stepProperty.apply(this));
		return this;
	}

	public List<StepProperty> build() {
		// Returns the internal list itself, so properties added later still show up in it.
		return stepProperties;
	}

	public StringStepPropertyBuilder asString(String id) {
		// Each as method returns a new, separate builder from the matching Tfw class and adds
		// nothing to the list; only the property returned to addStepProperty is collected.
		return TfwStringStepProperty.builder(id);
	}

	public NumberStepPropertyBuilder asNumber(String id) {
		return TfwNumberStepProperty.builder(id);
	}

	public BooleanStepPropertyBuilder asBoolean(String id) {
		return TfwBooleanStepProperty.builder(id);
	}

	public ColumnChooserStepPropertyBuilder.InputNodeBuilder asColumnChooser(String id) {
		return TfwColumnChooserStepProperty.builder(id);
	}

	public CustomChooserStepPropertyBuilder.AllowValuesProviderBuilder asCustomChooser(String id) {
		return TfwCustomChooserStepProperty.builder(id);
	}

}
