package com.zalmeto.datastudio.sdk.testframework.datasource;

import com.zalmeto.datastudio.sdk.api.step.Column;
import com.zalmeto.datastudio.sdk.api.step.processor.ProcessorInputContext;

import java.util.List;

/**
 * The input data for one input node of the step under test: its columns and row count.
 */
public interface DataSource extends ProcessorInputContext {

  /**
   * Returns the id of the input node this data is given to.
   *
   * @return the input node id.
   */
  String getInputNodeId();

  /**
   * Returns the same columns as {@link #getColumns()}, as column metadata for the output layout.
   *
   * @return the columns of this data source.
   */
  List<Column> getColumnsMetadata();
}
