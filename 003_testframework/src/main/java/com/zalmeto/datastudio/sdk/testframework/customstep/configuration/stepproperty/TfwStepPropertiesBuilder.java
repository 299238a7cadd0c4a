/*
 * Collects step properties for tests and runs their context-based change handlers once, at build
 * time. The caller passes functions to addStepProperty, and each function is applied to this same
 * object. That object's as... methods hand out the matching test builders. build() then walks the
 * list in insertion order. For every property that is a TfwStepPropertyStubMediator with a context
 * consumer, it invokes that consumer with a TfwStepPropertyOnValueChangedContext over the whole
 * list, so the consumer's references to other ids are checked against all added properties.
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

public class TfwStepPropertiesBuilder implements StepPropertiesBuilder,
                                                 StepPropertiesBuilder.StepPropertyBuilder {

  /**
   * Kept in insertion order. build() returns this same list rather than a copy, so later
   * addStepProperty calls also show up in an earlier result.
   */
  private final List<StepProperty> stepProperties = new ArrayList<>();

  /**
   * The function is applied immediately, with this object as the builder factory, so each property
   * is built at add time rather than in build().
   */
  public StepPropertiesBuilder addStepProperty(Function<StepPropertiesBuilder.StepPropertyBuilder, StepProperty> stepPropertyBuilder) {
    stepProperties.add(stepPropertyBuilder.apply(this));
    return this;
  }

  /**
   * Calling build() more than once runs every registered consumer again.
   */
  public List<StepProperty> build() {
    stepProperties.forEach(stepProperty -> {
      // Properties of other StepProperty types are skipped, as are mediators without a consumer.
      if ((stepProperty instanceof TfwStepPropertyStubMediator) && (((TfwStepPropertyStubMediator<?>) stepProperty).getOnValueChangedContextConsumer() != null)) {
        ((TfwStepPropertyStubMediator<?>) stepProperty).getOnValueChangedContextConsumer().accept(new TfwStepPropertyOnValueChangedContext(stepProperty.getId(), stepProperties));
      }
    });
    return stepProperties;
  }

  public StringStepPropertyBuilder asString(String id) {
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
