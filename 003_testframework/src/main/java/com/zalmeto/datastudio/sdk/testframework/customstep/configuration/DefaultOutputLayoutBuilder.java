/*
 * Collects output layouts, one per output id. For each id the caller's function receives a
 * DefaultOutputColumnBuilder and returns the built layout. That nested builder queues ColumnAdder
 * functions, either a caller-supplied function of the context or a fixed single column.
 * DefaultOutputLayout evaluates them later against an OutputColumnBuilderContext.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration;

import com.zalmeto.datastudio.sdk.api.step.Column;
import com.zalmeto.datastudio.sdk.api.step.configuration.OutputColumnBuilderContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.OutputLayout;
import com.zalmeto.datastudio.sdk.api.step.configuration.OutputLayoutBuilder;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

class DefaultOutputLayoutBuilder implements OutputLayoutBuilder {
    private final List<OutputLayout> outputLayouts = new ArrayList<>();
    private final List<String> outputIds = new ArrayList<>();

    @Override
    public OutputLayoutBuilder forOutputNode(String outputId,
            Function<OutputColumnBuilder, OutputLayout> outputColumnBuilder) {
        // Reusing an output id throws SDKTestException. The check compares against ids read from
        // the returned layouts, so it catches a repeat only when each function returns the layout
        // for the id it was given.
        if (outputIds.contains(outputId)) {
            throw new SDKTestException("Output layout for Output ID " + outputId + " already configured.");
        }
        OutputLayout outputLayout = outputColumnBuilder.apply(new DefaultOutputColumnBuilder(outputId));
        outputLayouts.add(outputLayout);
        outputIds.add(outputLayout.getOutputId());

        return this;
    }

    @Override
    public List<OutputLayout> build() {
        // Returns the internal list itself, not a copy, so layouts added after build also appear
        // in it.
        return outputLayouts;
    }

    static class DefaultOutputColumnBuilder implements OutputColumnBuilder {
        private final String outputId;
        private final List<ColumnAdder> columnAdders = new ArrayList<>();

        DefaultOutputColumnBuilder(String outputId) {
            this.outputId = outputId;
        }

        @Override
        public OutputColumnBuilder addColumns(Function<OutputColumnBuilderContext, List<Column>> columnsAdder) {
            // The method reference adapts the caller's Function to ColumnAdder. The function runs
            // only when a layout's getColumns is called, not at this point.
            columnAdders.add(columnsAdder::apply);
            return this;
        }

        @Override
        public OutputColumnBuilder addColumn(String header) {
            // This adder ignores the context and creates a new single-column list on every
            // evaluation.
            columnAdders.add(context -> Collections.singletonList(new TfwColumn("", header)));
            return this;
        }

        @Override
        public OutputLayout build() {
            return new DefaultOutputLayout(outputId, columnAdders);
        }
    }
}
