/*
 * Gives assertion code typed, row-by-row access to one table produced by a parser run. The
 * constructor opens a row iterator and reads the column names from the executor's table
 * definition. getValue pulls rows forward through getRow, which keeps only the latest row, so rows
 * must be read in ascending order. Each cell string is converted according to the column's
 * assigned type in the setting, if there is one, into a BigDecimal or a Temporal, or else left as
 * text. getRowCount reuses the total that getRow records when it exhausts the iterator; otherwise
 * it counts with a second iterator.
 */
package com.zalmeto.datastudio.sdk.testframework.customparser;

import com.zalmeto.datastudio.sdk.api.parser.processor.ClosableIterator;
import com.zalmeto.datastudio.sdk.api.parser.processor.ParserColumnDefinition;
import com.zalmeto.datastudio.sdk.testframework.assertion.TableResult;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;
import com.zalmeto.datastudio.sdk.testframework.util.DateTimeParserUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.temporal.Temporal;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The {@code ParserTableResult} is an implementation to retrieve table results.
 *
 */
public class ParserTableResult implements TableResult {
    private static final Logger LOGGER = LogManager.getLogger(ParserTableResult.class);

    private final List<String> columns;
    private final Map<String, Integer> columnMap;
    private final ClosableIterator<List<String>> rowIterator;
    private final String tableId;
    private final ParserExecutor parserExecutor;
    private final TestParserSetting parserSetting;

    /**
     * Zero-based index of the row held in currentRow; -1 means no row has been read yet.
     */
    private long currentRowIndex = -1;
    private List<String> currentRow;
    /**
     * Null until the total is known, either from getRow reaching the end or from getRowCount.
     */
    private Long rowCount = null;
    /**
     * Set once rowIterator is exhausted and closed; it is not read again.
     */
    private boolean rowIteratorClosed;
    private final Locale locale;

    /**
     * Instantiates a new {@code ParserTableResult} with table id, custom parser test engine and setting.
     *
     * @param tableId        the table id
     * @param parserExecutor the parser executor
     * @param parserSetting  the parser setting
     */
    public ParserTableResult(String tableId, ParserExecutor parserExecutor, TestParserSetting parserSetting) {
        this.tableId = tableId;
        this.parserExecutor = parserExecutor;
        this.parserSetting = parserSetting;
        this.rowIterator = parserExecutor.getRowIterator(tableId);
        this.columns = parserExecutor.getTableDefinitionById(tableId)
            .getColumns()
            .stream()
            .map(ParserColumnDefinition::getName)
            .collect(Collectors.toList());
        // Maps each column name to its position; Collectors.toMap throws IllegalStateException if
        // two columns share a name, so such a table fails here.
        this.columnMap = IntStream.range(0, columns.size())
            .boxed()
            .collect(Collectors.toMap(columns::get, Function.identity()));
        // Falls back to the JVM default locale; the locale is used only when parsing dates.
        this.locale = parserExecutor.getLocale() != null ? parserExecutor.getLocale() : Locale.getDefault();
    }

    /**
     * Returns the row at a zero-based index by advancing the one shared iterator, and gives an
     * empty list past the end. Example with a two-row table and a fresh object: asking for row 1
     * reads rows 0 and 1, finds no more, sets rowCount to 2 and closes the iterator. Asking for
     * row 5 then skips the loop and returns an empty list, asking for row 1 returns the cached
     * row, and asking for row 0 throws.
     */
    private List<String> getRow(long rowIndex) {
        if (rowIndex == currentRowIndex) {
            return currentRow;
        }
        if (rowIndex < currentRowIndex) {
            throw new IllegalArgumentException("Must get value from top row to bottom row.");
        }
        try {
            // The closed check comes first, so hasNext is never called on an iterator that is
            // already closed.
            while (currentRowIndex < rowIndex && !rowIteratorClosed && rowIterator.hasNext()) {
                currentRow = rowIterator.next();
                currentRowIndex++;
            }
            // Once the iterator is exhausted the total is known, so getRowCount can skip its
            // second pass, and the iterator is closed.
            if (!rowIteratorClosed && !rowIterator.hasNext()) {
                rowCount = currentRowIndex + 1;
                rowIterator.close();
                rowIteratorClosed = true;
            }
            // When the table has fewer than rowIndex + 1 rows, currentRowIndex stays short of
            // rowIndex and the caller gets an empty list.
            if (currentRowIndex == rowIndex) {
                return currentRow;
            }
            return Collections.emptyList();
        } catch (IOException ex) {
            throw new SDKTestException("Failed to load row.", ex);
        }
    }

    @Override
    public Object getValue(int columnIndex, long rowIndex) {
        // Indices past the last column give null instead of an exception.
        if (columnIndex >= columns.size()) {
            return null;
        }
        String columnName = columns.get(columnIndex);
        if (columnName != null) {
            return getValue(columnName, columnIndex, rowIndex);
        }
        return null;
    }

    @Override
    public Object getValue(String columnName, long rowIndex) {
        Integer columnIndex = columnMap.get(columnName);
        if (columnIndex != null) {
            return getValue(columnName, columnIndex, rowIndex);
        }
        return null;
    }

    /**
     * Cells missing because the row is shorter than the column count, or because the row lies past
     * the end and comes back empty, yield null.
     */
    private Object getValue(String columnName, int columnIndex, long rowIndex) {
        List<String> row = getRow(rowIndex);
        if (row.size() > columnIndex) {
            String raw = row.get(columnIndex);
            if (parserSetting != null) {
                // The type is looked up by column name, so it applies to every row of that column.
                Optional<ParserDataType> assignedType = parserSetting.getAssignedColumnType(columnName);
                if (assignedType.isPresent()) {
                    // Conversions that fail return the raw string, so a NUMERIC cell can still
                    // come back as text: "12.50" becomes BigDecimal 12.50, while "n/a" stays
                    // "n/a".
                    switch (assignedType.get()) {
                        case NUMERIC:
                            return toNumber(raw);
                        case DATE:
                            return toDate(raw);
                        case UNKNOWN:
                            return toUnknown(raw);
                        default:
                            return raw;
                    }
                }
            }
            return raw;
        }
        return null;
    }

    /**
     * Tries a number first and then a date, so a cell that parses as a number is never tried as a
     * date.
     */
    private Object toUnknown(String raw) {
        Object result = toNumber(raw);
        // toNumber returns its input String only when parsing failed.
        if (result instanceof String) {
            result = toDate(raw);
        }
        return result;
    }

    private Object toDate(String raw) {
        Optional<Temporal> optTemporal = DateTimeParserUtil.parseDateTime(raw, locale);
        if (optTemporal.isPresent()) {
            return optTemporal.get();
        }
        return raw;
    }

    private Object toNumber(String raw) {
        try {
            return new BigDecimal(raw);
        } catch (NumberFormatException ex) {
            return raw;
        }
    }

    @Override
    public List<String> getColumns() {
        return this.columns;
    }

    @Override
    public long getRowCount() {
        // Reuses a total found by getRow or by an earlier count.
        if (this.rowCount != null) {
            return this.rowCount;
        }
        // ClosableIterator does not have a length attribute, creates a second one just to get a count
        ClosableIterator<List<String>> rowCountIterator = parserExecutor.getRowIterator(tableId);
        try {
            long rowIndex = 0;
            while (rowCountIterator.hasNext()) {
                rowCountIterator.next();
                rowIndex++;
            }
            // The count is cached before close, so if close throws, a later call still returns the
            // cached total.
            this.rowCount = rowIndex;
            rowCountIterator.close();
            return this.rowCount;
        } catch (IOException ex) {
            // After a read failure the total stays unknown, so a later call counts again.
            LOGGER.catching(ex);
            throw new SDKTestException("Failed to count rows.", ex);
        }
    }

}
