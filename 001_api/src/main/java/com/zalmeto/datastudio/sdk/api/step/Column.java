package com.zalmeto.datastudio.sdk.api.step;

import java.util.Collection;

/**
 * A column of a step input or output.
 */
public interface Column {

    /**
     * Gets the column id
     *
     * @return the column id
     */
    String getId();

    /**
     * Gets the column name
     *
     * @return the column name
     */
    String getName();

    /**
     * Gets the column tags
     *
     * @return the tags
     */
    Collection<String> getTags();
}
