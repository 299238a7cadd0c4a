/*
 * An input column whose cells are computed on demand: getValueAt checks the row index and passes
 * it to the supplied function, and getStringValueAt renders that cell with toString.
 */
package com.zalmeto.datastudio.sdk.testframework.datasource;

import com.zalmeto.datastudio.sdk.api.step.processor.CellValue;
import com.zalmeto.datastudio.sdk.api.step.processor.InputColumn;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.util.Collection;
import java.util.function.LongFunction;

class TfwInputColumn implements InputColumn {
  private final String id;

  private final String name;

  private final LongFunction<CellValue> valueSupplier;

  private final Collection<String> tags;

  TfwInputColumn(String id, String name,
      LongFunction<CellValue> valueSupplier, Collection<String> tags) {
    this.id = id;
    this.name = name;
    this.valueSupplier = valueSupplier;
    // The tags collection is kept as passed in and returned unchanged by getTags.
    this.tags = tags;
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
  public CellValue getValueAt(long rowIndex) {
    // Accepted rows are 0 to Integer.MAX_VALUE - 1, so for example -1 or 2147483647 throw
    // SDKTestException before the supplier is called.
    if(rowIndex >= Integer.MAX_VALUE || rowIndex <= -1) {
      throw new SDKTestException("Index exceeds allowed minimum/maximum row");
    }
    return valueSupplier.apply(rowIndex);
  }

  @Override
  public String getStringValueAt(long rowIndex) {
    return getValueAt(rowIndex).toString();
  }

  @Override
  public Collection<String> getTags() {
    return tags;
  }
}
