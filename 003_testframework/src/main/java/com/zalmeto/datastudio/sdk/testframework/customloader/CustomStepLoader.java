/*
 * Loader contract for custom step definitions that adds a way to wrap an already built definition.
 */
package com.zalmeto.datastudio.sdk.testframework.customloader;

import com.zalmeto.datastudio.sdk.api.step.CustomStepDefinition;

import java.util.Optional;

public interface CustomStepLoader extends CustomLoader<CustomStepDefinition> {

    Optional<CustomStepDefinition> fromStepDefinition(final CustomStepDefinition customStepDefinition);

}
