package com.zalmeto.datastudio.sdk.api.step.configuration;

import com.zalmeto.datastudio.sdk.api.step.Column;

import java.util.List;
import java.util.Optional;

/**
 * Columns of a step input, as seen while configuring the step.
 */
public interface ConfigurationInputContext {

    /**
     * Gets the input columns
     *
     * @return the columns
     */
    List<Column> getColumns();

    /**
     * Gets an input column by id
     *
     * @param id the column id
     *
     * @return the column, empty when not found
     */
    Optional<Column> getColumnById(String id);

    /**
     * Gets the input columns having a tag
     *
     * @param tag the tag
     *
     * @return the columns
     */
    List<Column> getColumnsByTag(String tag);
}
