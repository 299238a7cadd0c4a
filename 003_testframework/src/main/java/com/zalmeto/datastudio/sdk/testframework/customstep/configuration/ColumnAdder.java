package com.zalmeto.datastudio.sdk.testframework.customstep.configuration;

import com.zalmeto.datastudio.sdk.api.step.Column;
import com.zalmeto.datastudio.sdk.api.step.configuration.OutputColumnBuilderContext;

import java.util.List;

/**
 * Interface used by {@link OutputLayoutBuilder} to add {@link Column} to
 * output layout.
 */
@FunctionalInterface
public interface ColumnAdder {

    /**
     * Apply function for column adder.
     *
     * @param columns column builder context
     * @return list of columns that will be added
     */
    List<Column> apply(OutputColumnBuilderContext columns);
}
