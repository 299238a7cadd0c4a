/*
 * Builds a single DataSource for one input node of the step under test. Each addColumn call
 * converts its values to cells at once and wraps them in a column that reads by row index. The
 * source's row count is the length of the longest column added. build copies the column list, so
 * columns added afterwards do not reach a source that is already built.
 */
package com.zalmeto.datastudio.sdk.testframework.datasource;

import com.zalmeto.datastudio.sdk.api.step.Column;
import com.zalmeto.datastudio.sdk.api.step.processor.CellValue;
import com.zalmeto.datastudio.sdk.api.step.processor.InputColumn;
import com.zalmeto.datastudio.sdk.testframework.datasource.cellvalue.CellValueUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

class DefaultDataSourceBuilder implements DataSourceBuilder {
  private String inputNodeId;
  private final List<InputColumn> columns = new ArrayList<>();
  /**
   * Starts at zero, so a source built with no columns has no rows.
   */
  private long rowCount = 0;

  @Override
  public DataSourceBuilder withInputNodeId(String inputNodeId) {
    this.inputNodeId = inputNodeId;
    return this;
  }

  @Override
  public DataSourceBuilder addColumn(String id, String name, List<?> values) {
    return addColumn(id, name, values, Collections.emptyList());
  }

  @Override
  public DataSourceBuilder addColumn(String id, String name, List<?> values, Collection<String> tags) {
    // The values are converted once; a row past the end of a shorter column reads as NULL.
    List<CellValue> cells = values.stream().map(CellValueUtil::of).collect(Collectors.toList());
    // Index 2 of a two-value column falls outside cells and yields NULL, and the bound check keeps
    // the int cast within range.
    columns.add(new TfwInputColumn(id, name,
        rowIndex -> rowIndex < cells.size() ? cells.get((int) rowIndex) : CellValueUtil.NULL, tags));
    // With columns of 3 and 1 values, rowCount ends at 3.
    rowCount = Math.max(rowCount, cells.size());
    return this;
  }

  @Override
  public DataSource build() {
    return new TfwDataSource(inputNodeId, new ArrayList<>(columns), rowCount);
  }

  private static class TfwDataSource implements DataSource {
    private final String inputNodeId;
    private final List<InputColumn> columns;
    private final long rowCount;

    TfwDataSource(String inputNodeId, List<InputColumn> columns, long rowCount) {
      this.inputNodeId = inputNodeId;
      this.columns = columns;
      this.rowCount = rowCount;
    }

    @Override
    public String getInputNodeId() {
      return inputNodeId;
    }

    @Override
    public List<InputColumn> getColumns() {
      return columns;
    }

    @Override
    public List<Column> getColumnsMetadata() {
      // getColumns hands out the source's own list, while this returns a fresh copy typed as
      // Column.
      return new ArrayList<>(columns);
    }

    @Override
    public long getRowCount() {
      return rowCount;
    }
  }
}
