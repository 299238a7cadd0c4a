package com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties;

import com.zalmeto.datastudio.sdk.api.step.configuration.StepProperty;

import java.util.List;

/**
 * Step property holding the columns chosen from an input node.
 */
public interface ColumnChooserStepProperty extends StepProperty<List<String>> {

    /**
     * Gets the id of the input node the columns come from
     *
     * @return the input node id
     */
    String getInputId();
}
