/*
 * Output layout for one output id whose columns are computed on demand. getColumns applies each
 * stored ColumnAdder to the given context and joins their lists in the order the adders were
 * added. The adder list is copied at construction, so later changes to the builder's list don't
 * reach this layout.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration;

import com.zalmeto.datastudio.sdk.api.step.Column;
import com.zalmeto.datastudio.sdk.api.step.configuration.OutputColumnBuilderContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.OutputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

class DefaultOutputLayout implements OutputLayout {
    private final String outputId;
    private final List<ColumnAdder> columnAdders = new ArrayList<>();

    DefaultOutputLayout(String outputId, List<ColumnAdder> columnAdders) {
        this.outputId = outputId;
        this.columnAdders.addAll(columnAdders);
    }

    @Override
    public String getOutputId() {
        return outputId;
    }

    @Override
    public List<Column> getColumns(OutputColumnBuilderContext context) {
        return columnAdders.stream().flatMap(columnAdder -> columnAdder.apply(context).stream())
                .collect(Collectors.toList());
    }
}
