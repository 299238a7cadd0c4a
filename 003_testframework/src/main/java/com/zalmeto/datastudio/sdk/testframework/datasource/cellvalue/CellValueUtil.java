package com.zalmeto.datastudio.sdk.testframework.datasource.cellvalue;

import com.zalmeto.datastudio.sdk.api.step.processor.CellValue;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;

/**
 * Contains utility methods and fields to work with cell value.
 */
public class CellValueUtil {
  public static final CellValue NULL = new TfwNullCellValue();

  public static final String TRUE_STRING = "true";

  public static final String FALSE_STRING = "false";

  public static final CellValue TRUE = new TfwTrueCellValue();

  public static final CellValue FALSE = new TfwFalseCellValue();

  private CellValueUtil() {}

  /**
   * Return a cell value based on an object.
   *
   *
   * @param object an instance of one of the supported value types
   * @return a cell value based on an object.
   */
  public static CellValue of(Object object) {
    // A null object gives the shared NULL cell value instead of an exception.
    if (object == null) {
      return NULL;
    }
    if (object instanceof String) {
      return ofString((String) object);
    }
    if (object instanceof BigDecimal) {
      return ofBigDecimal((BigDecimal) object);
    }
    // Integer and Long are converted exactly with scale 0, so ofBigDecimal leaves them as they
    // are.
    if (object instanceof Integer || object instanceof Long) {
      return ofBigDecimal(BigDecimal.valueOf(((Number) object).longValue()));
    }
    // A Float is widened to double before conversion. BigDecimal.valueOf then uses the double's
    // shortest text, so 0.1f becomes 0.10000000149011612, not 0.1.
    if (object instanceof Float || object instanceof Double) {
      return ofBigDecimal(BigDecimal.valueOf(((Number) object).doubleValue()));
    }
    if (object instanceof OffsetDateTime) {
      return ofDateTime((OffsetDateTime) object);
    }
    if (object instanceof LocalDateTime) {
      return ofDateTime((LocalDateTime) object);
    }
    if (object instanceof LocalDate) {
      return ofDateTime((LocalDate) object);
    }
    if (object instanceof Boolean) {
      return ofBoolean((Boolean) object);
    }
    // A value that is already a CellValue is returned unchanged.
    if (object instanceof CellValue) {
      return (CellValue) object;
    }
    // Any other type is rejected here, including other Number types such as Short or Byte.
    throw new IllegalArgumentException(object.getClass().getName() + ": unsupported type");
  }

  /**
   * Return a new CellValue based on the specified {@code BigDecimal}.
   *
   * @param bd the input {@code BigDecimal}
   * @return a new CellValue based on the specified {@code BigDecimal}
   */
  public static CellValue ofBigDecimal(BigDecimal bd) {
    // Only positive scales are stripped. 2.50 becomes 2.5 and 100.0 becomes 1E+2 (scale -2), but a
    // scale-0 value such as 100 is kept as is.
    if (bd.scale() > 0) {
      bd = bd.stripTrailingZeros();
    }
    return new TfwNumberCellValue(bd);
  }

  /**
   * Return a new CellValue based on the specified {@code String}. If the string is
   * {@code null} it return a null cell value
   *
   * @param string the input {@code String}
   * @return a new CellValue based on the specified {@code String}
   */
  public static CellValue ofString(String string) {
    if (string == null) {
      return NULL;
    }
    return new TfwStringCellValue(string);
  }

  /**
   * Return a new CellValue based on the specified {@code int}.
   *
   * @param value the input {@code int}
   * @return a new CellValue based on the specified {@code int}
   */
  public static CellValue ofInteger(int value) {
    return ofBigDecimal(BigDecimal.valueOf(value));
  }

  /**
   * Return a new CellValue based on the specified {@code long}.
   *
   * @param value the input {@code long}
   * @return a new CellValue based on the specified {@code long}
   */
  public static CellValue ofLong(long value) {
    return ofBigDecimal(BigDecimal.valueOf(value));
  }

  /**
   * Return a new CellValue based on the specified {@code float}.
   *
   * @param value the input {@code float}
   * @return a new CellValue based on the specified {@code float}
   */
  public static CellValue ofFloat(float value) {
    // The float is widened to double first, so ofFloat(0.1f) differs from ofDouble(0.1).
    return ofBigDecimal(BigDecimal.valueOf(value));
  }

  /**
   * Return a new CellValue based on the specified {@code double}.
   *
   * @param value the input {@code double}
   * @return a new CellValue based on the specified {@code double}
   */
  public static CellValue ofDouble(double value) {
    return ofBigDecimal(BigDecimal.valueOf(value));
  }

  /**
   * Return a new CellValue based on the specified {@code boolean}.
   *
   * @param value the input {@code boolean}
   * @return a new CellValue based on the specified {@code boolean}
   */
  public static CellValue ofBoolean(boolean value) {
    // Always returns one of the two shared instances, never a new object.
    return value ? TRUE : FALSE;
  }

  /**
   * Return a new CellValue based on the specified {@link OffsetDateTime}.
   *
   * @param date the input {@code OffsetDateTime}
   * @return a new CellValue based on the specified {@code OffsetDateTime}
   */
  public static CellValue ofDateTime(OffsetDateTime date) {
    return new TfwDateTimeCellValue(date);
  }

  /**
   * Return a new CellValue based on the specified {@link LocalDate}.
   *
   * @param localDate the input {@code LocalDate}
   * @return a new CellValue based on the specified {@code LocalDate}
   */
  public static CellValue ofDateTime(LocalDate localDate) {
    return new TfwDateTimeCellValue(localDate);
  }

  /**
   * Return a new CellValue based on the specified {@link LocalDateTime}.
   *
   * @param localDateTime the input {@code LocalDateTime}
   * @return a new CellValue based on the specified {@code LocalDateTime}
   */
  public static CellValue ofDateTime(LocalDateTime localDateTime) {
    return new TfwDateTimeCellValue(localDateTime);
  }

  /**
   * Return a new CellValue based on the specified {@link String} message.
   *
   * @param message the input {@code String}
   * @return a new CellValue based on the specified {@code String}.
   */
  public static CellValue errorValue(String message) {
    return new TfwErrorCellValue(message);
  }

  /**
   * Return a new CellValue based on the specified {@link String} message.
   *
   * @param message the input {@code String}
   * @return a new CellValue based on the specified {@code String}.
   */
  public static CellValue warningValue(String message) {
    return new TfwWarningCellValue(message);
  }
}
