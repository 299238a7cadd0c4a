/*
 * Holds the column-to-data-type assignments a test made, and answers lookups by column name.
 */
package com.zalmeto.datastudio.sdk.testframework.customparser;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Default implementation of {@link TestParserSetting}.
 */
class DefaultTestParserSetting implements TestParserSetting {

    private final Map<String, ParserDataType> assignedColumnTypes;

    DefaultTestParserSetting(Map<String, ParserDataType> assignedColumnTypes) {
        // Copying keeps this setting fixed even if its builder keeps adding columns.
        this.assignedColumnTypes = new HashMap<>(assignedColumnTypes);
    }

    @Override
    public Optional<ParserDataType> getAssignedColumnType(String columnName) {
        // Empty when the column was never assigned; names must match exactly, including case.
        return Optional.ofNullable(assignedColumnTypes.get(columnName));
    }
}
