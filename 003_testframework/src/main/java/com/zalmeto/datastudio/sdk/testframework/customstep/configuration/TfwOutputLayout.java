package com.zalmeto.datastudio.sdk.testframework.customstep.configuration;

import com.zalmeto.datastudio.sdk.api.step.Column;
import com.zalmeto.datastudio.sdk.api.step.configuration.OutputColumnBuilderContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.OutputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * {@link OutputLayout} implementation.
 */
class TfwOutputLayout implements OutputLayout {

    private final String outputId;
    /**
     * Holds its own copy of the adders, so columns added to the builder afterwards do not change
     * this layout.
     */
    private final List<ColumnAdder> columnAdders = new ArrayList<>();

    /**
     * Constructor with parameters containing outputId and all the available column adders.
     *
     * @param outputId         of the output layout
     * @param columnAdders     list containing the column adders
     */
    TfwOutputLayout(String outputId, List<ColumnAdder> columnAdders) {

        this.outputId = outputId;
        this.columnAdders.addAll(columnAdders);
    }

    @Override
    public String getOutputId() {

        return outputId;
    }

    @Override
    public List<Column> getColumns(OutputColumnBuilderContext context) {

        // Columns are rebuilt on every call by running each adder against the given context. They
        // are concatenated in the order the adders were added.
        return columnAdders
            .stream()
            .flatMap(columnAdder -> columnAdder.apply(context).stream())
            .collect(Collectors.toList());
    }
}
