package com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties;

import com.zalmeto.datastudio.sdk.api.step.configuration.StepProperty;

/**
 * Step property holding a string.
 */
public interface StringStepProperty extends StepProperty<String> {
}
