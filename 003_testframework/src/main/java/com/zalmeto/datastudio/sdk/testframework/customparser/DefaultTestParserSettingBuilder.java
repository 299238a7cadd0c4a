/*
 * Collects column data type assignments one by one and produces an independent
 * DefaultTestParserSetting.
 */
package com.zalmeto.datastudio.sdk.testframework.customparser;

import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Default implementation of {@link TestParserSettingBuilder}.
 */
class DefaultTestParserSettingBuilder implements TestParserSettingBuilder {

    /**
     * Keyed by column name; each column may be assigned only once.
     */
    private final Map<String, ParserDataType> assignedColumnTypes = new HashMap<>();

    @Override
    public TestParserSettingBuilder assignDataTypeToColumn(ParserDataType dataType, String columnName) {
        // Null types, blank names and repeated names are each rejected, so a test mistake surfaces
        // at the call that made it.
        Objects.requireNonNull(dataType, "Data type must not null.");
        if (StringUtils.isBlank(columnName)) {
            throw new SDKTestException("Column name must not blank.");
        }
        // Assigning "amount" as NUMERIC and then again as DATE throws on the second call instead
        // of replacing the first.
        if (assignedColumnTypes.containsKey(columnName)) {
            throw new SDKTestException("Column '"+ columnName +"' data type has been assigned.");
        }

        assignedColumnTypes.put(columnName, dataType);
        return this;
    }

    @Override
    public TestParserSetting build() {
        // Each call snapshots the current map, so the builder can keep adding columns after
        // building.
        return new DefaultTestParserSetting(assignedColumnTypes);
    }
}
