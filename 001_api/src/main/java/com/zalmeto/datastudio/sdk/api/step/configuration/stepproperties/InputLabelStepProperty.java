package com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties;

import com.zalmeto.datastudio.sdk.api.step.configuration.StepProperty;

/**
 * Step property holding the label of an input node.
 */
public interface InputLabelStepProperty extends StepProperty<String> {
}
