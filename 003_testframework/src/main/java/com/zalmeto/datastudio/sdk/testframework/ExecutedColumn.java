package com.zalmeto.datastudio.sdk.testframework;

import com.zalmeto.datastudio.sdk.api.step.processor.OutputCell;
import com.zalmeto.datastudio.sdk.api.step.processor.OutputCellBuilder;
import com.zalmeto.datastudio.sdk.testframework.customstep.processor.OutputCellBuilderFactory;

import java.util.function.BiFunction;

/**
 * An output column of an executed custom step, whose cells are evaluated when they are read.
 */
public class ExecutedColumn {
    private final String id;
    private final String name;
    private final BiFunction<Long, OutputCellBuilder, OutputCell> cellFunction;

    /**
     * A constructor for an {@link ExecutedColumn}
     *
     * @param id           the column id
     * @param name         the column name
     * @param cellFunction the function giving the cell of a row
     */
    public ExecutedColumn(String id, String name, BiFunction<Long, OutputCellBuilder, OutputCell> cellFunction) {
        this.id = id;
        this.name = name;
        this.cellFunction = cellFunction;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Evaluates the cell of a row with a new {@link OutputCellBuilder}.
     *
     * @param rowIndex the row index
     * @return the cell, with its value and style
     */
    public OutputCell getCell(long rowIndex) {
        return cellFunction.apply(rowIndex, OutputCellBuilderFactory.newOutputCellBuilder());
    }
}
