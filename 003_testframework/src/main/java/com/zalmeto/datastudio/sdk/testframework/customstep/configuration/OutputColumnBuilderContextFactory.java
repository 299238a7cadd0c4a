package com.zalmeto.datastudio.sdk.testframework.customstep.configuration;

import com.zalmeto.datastudio.sdk.api.step.Column;
import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.OutputColumnBuilderContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfiguration;

import java.util.List;
import java.util.Map;

/**
 * Factory to set up {@link OutputColumnBuilderContext}.
 */
public class OutputColumnBuilderContextFactory {

    private OutputColumnBuilderContextFactory() {
        // to hide implicitly public constructor
    }

    /**
     * Create a new {@link OutputColumnBuilderContext} instance.
     *
     * @param userOption        to be passed to the context
     * @param stepConfiguration to be passed to the context
     * @param inputColumns      to be passed to the context
     * @param stepSettings      to be passed to the context
     * @return the configured {@link OutputColumnBuilderContext} instance
     */
    public static OutputColumnBuilderContext newOutputColumnBuilderContext(UserOption userOption,
        StepConfiguration stepConfiguration, List<List<Column>> inputColumns, Map<String, Object> stepSettings) {

        // Returns a new context on every call. The step settings map may be null or empty, and its
        // entries are copied, so later changes to the caller's map are not seen by the context.
        return new TfwOutputColumnBuilderContext(userOption, stepConfiguration, inputColumns, stepSettings);
    }
}
