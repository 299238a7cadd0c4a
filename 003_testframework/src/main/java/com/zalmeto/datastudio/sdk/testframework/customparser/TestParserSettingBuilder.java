package com.zalmeto.datastudio.sdk.testframework.customparser;

/**
 * The {@code TestParserSettingBuilder} builds a {@code TestParserSetting} by assigning data types to columns.
 *
 */
public interface TestParserSettingBuilder {

    /**
     * Assigns datatype to column value
     *
     * @param dataType   the data type to assign
     * @param columnName the column name
     * @return The parser setting builder
     */
    TestParserSettingBuilder assignDataTypeToColumn(ParserDataType dataType, String columnName);

    /**
     * Creates a {@code TestParserSetting} for settings necessary to run the custom parser.
     *
     * @return the built test parser setting
     */
    TestParserSetting build();

}
