package com.zalmeto.datastudio.sdk.api.step.configuration;

import com.zalmeto.datastudio.sdk.api.step.Column;

import java.util.List;

/**
 * Column layout of a step output node.
 */
public interface OutputLayout {

    /**
     * Gets the output node id
     *
     * @return the output id
     */
    String getOutputId();

    /**
     * Gets the output columns
     *
     * @param context the output column builder context
     *
     * @return the columns
     */
    List<Column> getColumns(OutputColumnBuilderContext context);
}
