package com.zalmeto.datastudio.sdk.testframework.datasource;

import java.util.Collection;
import java.util.List;

/**
 * Builds the {@link DataSource} of one input node.
 */
public interface DataSourceBuilder {

  /**
   * Sets the id of the input node this data is given to.
   *
   * @param inputNodeId the input node id.
   * @return the {@code DataSourceBuilder} instance.
   */
  DataSourceBuilder withInputNodeId(String inputNodeId);

  /**
   * Adds a column with no tags.
   *
   * @param id     the column id.
   * @param name   the column name.
   * @param values the column values, one for each row, as plain Java values.
   * @return the {@code DataSourceBuilder} instance.
   */
  DataSourceBuilder addColumn(String id, String name, List<?> values);

  /**
   * Adds a column with tags.
   *
   * @param id     the column id.
   * @param name   the column name.
   * @param values the column values, one for each row, as plain Java values.
   * @param tags   the column tags.
   * @return the {@code DataSourceBuilder} instance.
   */
  DataSourceBuilder addColumn(String id, String name, List<?> values, Collection<String> tags);

  /**
   * Builds the data source. Its row count is the size of its longest column.
   *
   * @return the data source.
   */
  DataSource build();
}
