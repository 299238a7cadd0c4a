package com.zalmeto.datastudio.sdk.testframework.datasource;

import java.util.List;
import java.util.function.Function;

/**
 * Builds the list of {@link DataSource}s given to the step under test, one for each input node.
 */
public interface DataSourcesBuilder {

  /**
   * Adds a data source built by the given function.
   *
   * @param dataSourceBuilder the function building the data source.
   * @return the {@code DataSourcesBuilder} instance.
   */
  DataSourcesBuilder addDataSource(Function<DataSourceBuilder, DataSource> dataSourceBuilder);

  /**
   * Builds the list of data sources, in the order they were added.
   *
   * @return the data sources.
   */
  List<DataSource> build();

  /**
   * Get a {@code DataSourcesBuilder} instance to build the input data of your custom step test.
   *
   * @return {@code DataSourcesBuilder} instance.
   */
  static DataSourcesBuilder builder() {
    return new DefaultDataSourcesBuilder();
  }
}
