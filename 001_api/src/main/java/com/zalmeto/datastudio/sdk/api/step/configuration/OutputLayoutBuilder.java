package com.zalmeto.datastudio.sdk.api.step.configuration;

import com.zalmeto.datastudio.sdk.api.step.Column;

import java.util.List;
import java.util.function.Function;

/**
 * Output layouts builder
 */
public interface OutputLayoutBuilder {

    /**
     * Adds the layout of an output node
     *
     * @param outputId the output node id
     * @param builder  the function building the output layout
     *
     * @return the output layouts builder
     */
    OutputLayoutBuilder forOutputNode(String outputId, Function<OutputColumnBuilder, OutputLayout> builder);

    /**
     * Builds the list of output layouts
     *
     * @return the output layouts
     */
    List<OutputLayout> build();

    /**
     * Output columns builder
     */
    interface OutputColumnBuilder {

        /**
         * Adds the columns a function returns
         *
         * @param columnsAdder the function returning the columns
         *
         * @return the output columns builder
         */
        OutputColumnBuilder addColumns(Function<OutputColumnBuilderContext, List<Column>> columnsAdder);

        /**
         * Adds a new column
         *
         * @param header the column header
         *
         * @return the output columns builder
         */
        OutputColumnBuilder addColumn(String header);

        /**
         * Builds the output layout
         *
         * @return the output layout
         */
        OutputLayout build();
    }
}
