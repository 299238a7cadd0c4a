/*
 * Stands in for the change context handed to a step property's onValueChanged consumer during
 * TfwStepPropertiesBuilder.build(). It holds the id of the property whose consumer is running,
 * plus the full list of built properties. Each setter, clear and getStepPropertyValue call first
 * checks that the referenced id exists in that list. The typed setters also check that the
 * matching property has the expected test class. A failed check throws SDKTestException naming
 * both the calling property and the bad id, so a test fails at build time when a consumer refers
 * to a wrong or mistyped property.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty;

import com.zalmeto.datastudio.sdk.api.step.configuration.StepProperty;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.StepPropertyOnValueChangedContext;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.util.List;
import java.util.Optional;

class TfwStepPropertyOnValueChangedContext implements StepPropertyOnValueChangedContext {

  private static final String STEP_PROPERTY_ID_DOES_NOT_EXISTS = "Step property [%s]'s onValueChanged " +
                                                                 "contains invalid step property ID " +
                                                                 "[%s].";
  private static final String UNMATCHED_TYPE =
      "Step property [%s]'s onValueChanged " +
      "contains setting " +
      "value of " +
      "unmatched type [%s].";

  /**
   * Id of the property whose consumer is running, used only in error messages.
   */
  private final String targetId;
  /**
   * The builder's own list, shared and not copied.
   */
  private final List<StepProperty> stepProperties;

  TfwStepPropertyOnValueChangedContext(String targetId, List<StepProperty> stepProperties) {
    this.targetId = targetId;
    this.stepProperties = stepProperties;
  }

  /**
   * Finds a property by exact id match using equals, so ids are case-sensitive. If several
   * properties share the id, findAny may return any of them, and the type check applies to that
   * one. A null clazz skips the type check. Example: a consumer on "a" that calls
   * setStepPropertyValue("b", 5), where "b" is a string property, throws the unmatched-type
   * message naming a and b.
   */
  private void validateStepPropertyId(String stepPropertyId, Class<? extends StepProperty> clazz) {
    StepProperty stepProperty = stepProperties.stream()
        .filter(sp -> sp.getId().equals(stepPropertyId)).findAny().orElse(null);
    if (stepProperty == null) {
      throw new SDKTestException(String.format(STEP_PROPERTY_ID_DOES_NOT_EXISTS, targetId, stepPropertyId));
    }
    if ((clazz != null) && (!clazz.isInstance(stepProperty))) {
      throw new SDKTestException(String.format(UNMATCHED_TYPE, targetId, stepPropertyId));
    }
  }

  public void clearStepPropertyValue(String stepPropertyId) {
    validateStepPropertyId(stepPropertyId, null);
  }

  public void setStepPropertyValue(String stepPropertyId, String value) {
    validateStepPropertyId(stepPropertyId, TfwStringStepProperty.class);
  }

  public void setStepPropertyValue(String stepPropertyId, Number value) {
    validateStepPropertyId(stepPropertyId, TfwNumberStepProperty.class);
  }

  /**
   * A list of strings is accepted only by a custom chooser property.
   */
  public void setStepPropertyValue(String stepPropertyId, List<String> value) {
    validateStepPropertyId(stepPropertyId, TfwCustomChooserStepProperty.class);
  }

  /**
   * A boolean value must target a boolean property.
   */
  public void setStepPropertyValue(String stepPropertyId, boolean value) {
    validateStepPropertyId(stepPropertyId, TfwBooleanStepProperty.class);
  }

  /**
   * Only the id is checked here, with no type requirement.
   */
  public <T> Optional<T> getStepPropertyValue(String stepPropertyId) {
    validateStepPropertyId(stepPropertyId, null);
    return Optional.empty();
  }

  public Optional<String> getChangedByStepPropertyId() {
    return Optional.empty();
  }
}
