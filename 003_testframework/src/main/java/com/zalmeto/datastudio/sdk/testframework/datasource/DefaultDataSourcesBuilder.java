/*
 * Collects data sources in call order: each addDataSource call hands the supplied function a fresh
 * DefaultDataSourceBuilder and keeps what it returns.
 */
package com.zalmeto.datastudio.sdk.testframework.datasource;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

class DefaultDataSourcesBuilder implements DataSourcesBuilder {
  private List<DataSource> dataSourceList = new ArrayList<>();

  @Override
  public DataSourcesBuilder addDataSource(Function<DataSourceBuilder, DataSource> dataSourceBuilder) {
    dataSourceList.add(dataSourceBuilder.apply(new DefaultDataSourceBuilder()));
    return this;
  }

  @Override
  public List<DataSource> build() {
    // The live list is returned, so a later addDataSource call still changes a list already handed
    // out.
    return dataSourceList;
  }
}
