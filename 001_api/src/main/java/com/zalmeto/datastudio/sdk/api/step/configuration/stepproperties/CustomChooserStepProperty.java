package com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties;

import com.zalmeto.datastudio.sdk.api.step.configuration.StepProperty;

import java.util.List;

/**
 * Step property holding the values chosen from a custom list.
 */
public interface CustomChooserStepProperty extends StepProperty<List<String>> {
}
