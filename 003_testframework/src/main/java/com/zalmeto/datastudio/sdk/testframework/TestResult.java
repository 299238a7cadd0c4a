package com.zalmeto.datastudio.sdk.testframework;

import com.zalmeto.datastudio.sdk.api.step.processor.OutputCell;
import com.zalmeto.datastudio.sdk.testframework.assertion.StepCellResult;
import com.zalmeto.datastudio.sdk.testframework.assertion.TableResult;
import com.zalmeto.datastudio.sdk.testframework.testdefinition.CellResult;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The result of executing a custom step for one output: its row count and its output columns, in
 * layout order.
 */
public class TestResult implements TableResult {
    private final long rowCount;
    private final List<ExecutedColumn> columns;

    /**
     * A constructor for a {@link TestResult}
     *
     * @param rowCount the row count returned by the step processor function
     * @param columns  the output columns, in layout order
     */
    public TestResult(long rowCount, List<ExecutedColumn> columns) {
        this.rowCount = rowCount;
        this.columns = columns;
    }

    @Override
    public Object getValue(int columnIndex, long rowIndex) {
        OutputCell cell = getCell(columnIndex, rowIndex);
        return cell == null ? null : cell.getValue();
    }

    @Override
    public Object getValue(String columnName, long rowIndex) {
        return getValue(getColumns().indexOf(columnName), rowIndex);
    }

    /**
     * Returns the value of a named column at a row, with its style.
     *
     * @param columnName the column name
     * @param rowIndex   the row index, starting at 0
     * @return the cell result, or null for a column or row outside the result
     */
    public StepCellResult getCellResult(String columnName, long rowIndex) {
        OutputCell cell = getCell(getColumns().indexOf(columnName), rowIndex);
        return cell == null ? null : new CellResult(cell.getValue(), cell.getStyle());
    }

    @Override
    public List<String> getColumns() {
        return columns.stream().map(ExecutedColumn::getName).collect(Collectors.toList());
    }

    @Override
    public long getRowCount() {
        return rowCount;
    }

    private OutputCell getCell(int columnIndex, long rowIndex) {
        if (columnIndex < 0 || columnIndex >= columns.size() || rowIndex < 0 || rowIndex >= rowCount) {
            return null;
        }
        return columns.get(columnIndex).getCell(rowIndex);
    }
}
