/*
 * Gives the resource builder factory that registerResource passes to a step, creating a new
 * DefaultStepResourceBuilder for each requested resource class.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.StepResourceBuilder;
import com.zalmeto.datastudio.sdk.api.step.processor.StepResourceBuilderFactory;

class DefaultStepResourceBuilderFactory implements StepResourceBuilderFactory {
    @Override
    public <T> StepResourceBuilder<T> forClass(Class<T> resourceClass) {
        return new DefaultStepResourceBuilder<>(resourceClass);
    }
}
