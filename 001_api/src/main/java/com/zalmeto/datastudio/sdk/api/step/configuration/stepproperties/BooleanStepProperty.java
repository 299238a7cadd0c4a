package com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties;

import com.zalmeto.datastudio.sdk.api.step.configuration.StepProperty;

/**
 * Step property holding a boolean value.
 */
public interface BooleanStepProperty extends StepProperty<Boolean> {
}
