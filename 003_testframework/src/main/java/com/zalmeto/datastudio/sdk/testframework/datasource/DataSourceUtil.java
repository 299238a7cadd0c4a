package com.zalmeto.datastudio.sdk.testframework.datasource;

import com.zalmeto.datastudio.sdk.api.step.processor.InputColumn;
import com.zalmeto.datastudio.sdk.api.step.processor.ProcessorInputContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contains utility methods to work with data sources.
 */
public final class DataSourceUtil {

  private DataSourceUtil() {}

  /**
   * Maps the data sources to the input contexts of the step processor.
   *
   * @param dataSources the data sources.
   * @return the data sources keyed by their input node id.
   */
  public static Map<String, ProcessorInputContext> mapDataSourcesToInputContextMap(List<DataSource> dataSources) {
    Map<String, ProcessorInputContext> inputContextMap = new HashMap<>();
    dataSources.forEach(dataSource -> inputContextMap.put(dataSource.getInputNodeId(), dataSource));
    return inputContextMap;
  }

  /**
   * Finds a column by its id in any of the data sources.
   *
   * @param dataSources the data sources.
   * @param columnId    the column id.
   * @return the first column with that id, or null if there is none.
   */
  public static InputColumn getInputColumn(List<DataSource> dataSources, String columnId) {
    return dataSources.stream()
        .flatMap(dataSource -> dataSource.getColumns().stream())
        .filter(column -> column.getId().equals(columnId))
        .findFirst()
        .orElse(null);
  }
}
