/*
 * A boolean cell fixed at true, converting to one for numbers and to "true" as text.
 */
package com.zalmeto.datastudio.sdk.testframework.datasource.cellvalue;

import java.math.BigDecimal;
import java.util.Optional;

/**
 * {@link CellValue} that represents true.
 */
class TrueCellValue extends BooleanCellValue {

  TrueCellValue() {

    super(true);
  }

  @Override
  public Optional<BigDecimal> toBigDecimal() {

    return Optional.of(BigDecimal.ONE);
  }

  @Override
  public String toString() {

    return "true";
  }
}
