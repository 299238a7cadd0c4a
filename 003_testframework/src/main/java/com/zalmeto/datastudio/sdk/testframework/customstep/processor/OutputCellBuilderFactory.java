package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.OutputCellBuilder;

/**
 * Factory for {@link OutputCellBuilder}s.
 * <p>
 * This class should be used in your JUnit test to start building an output cell.
 */
public final class OutputCellBuilderFactory {

  /**
   * Not instantiable; use newOutputCellBuilder().
   */
  private OutputCellBuilderFactory() {
  }

  /**
   * Creates an instance of {@link OutputCellBuilder}.
   *
   * @return new instance of {@link OutputCellBuilder}.
   */
  public static OutputCellBuilder newOutputCellBuilder() {
    // Returns a fresh builder on each call, because value and style are held in mutable fields.
    return new TfwOutputCellBuilder();
  }
}
