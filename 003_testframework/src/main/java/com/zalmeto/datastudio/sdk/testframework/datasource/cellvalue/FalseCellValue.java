/*
 * A boolean cell fixed at false, converting to zero for numbers and to "false" as text.
 */
package com.zalmeto.datastudio.sdk.testframework.datasource.cellvalue;

import java.math.BigDecimal;
import java.util.Optional;

/**
 * {@link CellValue} that represents false.
 */
class FalseCellValue extends BooleanCellValue {

  FalseCellValue() {

    super(false);
  }

  @Override
  public Optional<BigDecimal> toBigDecimal() {

    return Optional.of(BigDecimal.ZERO);
  }

  @Override
  public String toString() {

    return "false";
  }
}
