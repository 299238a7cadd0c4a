package com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties;

import com.zalmeto.datastudio.sdk.api.step.configuration.StepProperty;

/**
 * Step property holding a number.
 */
public interface NumberStepProperty extends StepProperty<Number> {
}
