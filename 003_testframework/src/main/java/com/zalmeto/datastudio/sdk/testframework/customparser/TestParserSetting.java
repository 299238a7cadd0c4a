package com.zalmeto.datastudio.sdk.testframework.customparser;

import java.util.Optional;

/**
 * The {@code TestParserSetting} holds the data types assigned to columns.
 *
 */
public interface TestParserSetting {

    /**
     * Gets assigned data type to column.
     *
     * @param columnName the column name
     * @return the column assigned data type as Optional. Empty Optional if no type was assigned
     */
    Optional<ParserDataType> getAssignedColumnType(String columnName);

}
