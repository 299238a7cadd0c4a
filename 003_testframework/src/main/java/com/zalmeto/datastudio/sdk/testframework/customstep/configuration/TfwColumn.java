package com.zalmeto.datastudio.sdk.testframework.customstep.configuration;

import com.zalmeto.datastudio.sdk.api.step.Column;

import java.util.Collection;
import java.util.Collections;

/**
 * {@link Column} implementation for the columns a step creates in its output layout. Such a column
 * has no tags.
 */
class TfwColumn implements Column {

    private final String id;
    private final String name;

    /**
     * Constructor containing data about current column.
     *
     * @param id   of column
     * @param name of column
     */
    TfwColumn(String id, String name) {

        this.id = id;
        this.name = name;
    }

    @Override
    public String getId() {

        return id;
    }

    @Override
    public String getName() {

        return name;
    }

    @Override
    public Collection<String> getTags() {

        return Collections.emptyList();
    }
}
