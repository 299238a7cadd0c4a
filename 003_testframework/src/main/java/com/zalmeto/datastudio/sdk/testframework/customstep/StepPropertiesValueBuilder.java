/*
 * A fluent contract for giving a custom step's properties typed values and getting the resulting
 * UserOption. Every setter returns the builder so calls can be chained before build.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep;

import com.zalmeto.datastudio.sdk.api.step.CustomStepDefinition;
import com.zalmeto.datastudio.sdk.api.step.UserOption;

import java.util.List;

/**
 * Builder with Step for setting the step property value.
 */
public interface StepPropertiesValueBuilder {

    StepPropertiesValueBuilder setStringStepPropertyValue(String propertyId, String stringValue);

    StepPropertiesValueBuilder setCustomChooserStepPropertyValue(String propertyId, List<?> multiChooserValue);

    StepPropertiesValueBuilder setColumnChooserStepPropertyValue(String propertyId, List<Integer> columnIndexes);

    StepPropertiesValueBuilder setNumberStepPropertyValue(String propertyId, Number numberValue);

    StepPropertiesValueBuilder setBooleanStepPropertyValue(String propertyId, boolean booleanValue);

    UserOption build();

    /**
     * Returns the default implementation, which builds the step configuration immediately, so
     * errors in it are thrown from this call.
     */
    static StepPropertiesValueBuilder of(CustomStepDefinition customStepDefinition) {
        return new DefaultStepPropertiesValueBuilder(customStepDefinition);
    }
}
