/*
 * Builds a step's output layouts, one per output id, by handing each caller-supplied function a
 * fresh DefaultOutputColumnBuilder. That column builder records column adders in call order, and
 * its build wraps them in a TfwOutputLayout, which runs them later against an
 * OutputColumnBuilderContext.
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

/**
 * {@link OutputLayoutBuilder} implementation.
 */
class TfwOutputLayoutBuilder implements OutputLayoutBuilder {

    private final List<OutputLayout> outputLayouts = new ArrayList<>();
    private final List<String> outputIds = new ArrayList<>();

    @Override
    public OutputLayoutBuilder forOutputNode(String outputId, Function<OutputColumnBuilder, OutputLayout> builder) {

        // A second layout for a recorded id fails with SDKTestException, e.g. calling
        // forOutputNode("out1", ...) twice throws on the second call.
        if (outputIds.contains(outputId)) {
            throw new SDKTestException("Output layout for Output ID " + outputId + " already configured.");
        }

        OutputLayout outputLayout = builder.apply(new DefaultOutputColumnBuilder(outputId));

        outputLayouts.add(outputLayout);
        // The id recorded is the one the returned layout reports, which later duplicate checks
        // compare against.
        outputIds.add(outputLayout.getOutputId());

        return this;
    }

    @Override
    public List<OutputLayout> build() {

        // The builder's own list is returned, so layouts added by later forOutputNode calls also
        // appear in it.
        return outputLayouts;
    }

    static class DefaultOutputColumnBuilder implements OutputColumnBuilder {

        private final String outputId;
        private final List<ColumnAdder> columnAdders = new ArrayList<>();

        /**
         * Constructor with parameter.
         *
         * @param outputId of the outputColumnBuilder
         */
        DefaultOutputColumnBuilder(String outputId) {

            this.outputId = outputId;
        }

        @Override
        public OutputColumnBuilder addColumns(Function<OutputColumnBuilderContext, List<Column>> fn) {

            columnAdders.add(fn::apply);

            return this;
        }

        @Override
        public OutputColumnBuilder addColumn(String header) {

            // The header becomes a single column with an empty id; the context argument is
            // ignored.
            columnAdders.add(c -> Collections.singletonList(new TfwColumn("", header)));

            return this;
        }

        @Override
        public OutputLayout build() {

            return new TfwOutputLayout(outputId, columnAdders);
        }
    }
}
