/*
 * Supplies the context that output layouts use to compute their columns in tests: the user option,
 * the step configuration, one column list per input and a private copy of the step setting values.
 * Property values are read only when the user option is a UserOptionStub, and any other option
 * type yields empty results. getColumnFromChooserValues chains the other parts. It reads the
 * column indexes stored under a chooser id and maps the chooser to its input id through the
 * matching ColumnChooserStepProperty. It then takes that input's columns from getInputContext and
 * picks the columns at those indexes.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration;

import com.zalmeto.datastudio.sdk.api.step.Column;
import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.ConfigurationInputContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.NodeDefinition;
import com.zalmeto.datastudio.sdk.api.step.configuration.OutputColumnBuilderContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfiguration;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.ColumnChooserStepProperty;
import com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty.UserOptionStub;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

class DefaultOutputColumnBuilderContext implements OutputColumnBuilderContext {
    private final UserOption userOption;
    private final StepConfiguration stepConfiguration;
    private final List<List<Column>> inputColumns;
    /**
     * Filled by copying the caller's entries, so later changes to the caller's map don't affect
     * this context.
     */
    private final Map<String, Object> stepSettings = new HashMap<>();

    DefaultOutputColumnBuilderContext(UserOption userOption, StepConfiguration stepConfiguration,
            List<List<Column>> inputColumns, Map<String, Object> stepSettings) {
        this.userOption = userOption;
        this.stepConfiguration = stepConfiguration;
        this.inputColumns = inputColumns;

        // A null or empty settings map leaves the copy empty instead of failing.
        if (stepSettings != null && !stepSettings.isEmpty()) {
            this.stepSettings.putAll(stepSettings);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends UserOption> T getUserOption() {
        // Unchecked cast: the caller chooses T, and a wrong choice only fails with
        // ClassCastException where the result is used.
        return (T) userOption;
    }

    @Override
    public <T> Optional<T> getStepPropertyValue(String stepPropertyId) {
        return getUserOption() instanceof UserOptionStub
                ? Optional.ofNullable(((UserOptionStub) getUserOption()).getValue(stepPropertyId))
                : Optional.empty();
    }

    @Override
    public Column createNewColumn(String columnName) {
        return new TfwColumn("", columnName);
    }

    @Override
    public ConfigurationInputContext getInputContext(String inputId) {
        // With no input columns at all, every input id, even an unknown one, gets an empty context
        // instead of a lookup error.
        if (inputColumns.isEmpty()) {
            return new DefaultColumnSelectorContext(Collections.emptyList());
        }

        // Otherwise an id that matches none of the configuration's input nodes throws
        // SDKTestException.
        NodeDefinition inputNode = stepConfiguration.getInputNode()
                .stream()
                .filter(n -> n.getId().equals(inputId))
                .findFirst()
                .orElseThrow(() -> new SDKTestException(
                        String.format("Can't find output with id: %s", inputId)));

        // The node's position among the input nodes selects its entry in inputColumns, so both
        // lists must be in the same order. Example: inputs [in1, in2] with inputColumns [[a, b]]
        // give in2 index 1, which exceeds size - 1 = 0, so it gets an empty context.
        int inputIndex = stepConfiguration.getInputNode().indexOf(inputNode);

        if (inputIndex <= inputColumns.size() - 1 && !inputColumns.get(inputIndex).isEmpty()) {
            return new DefaultColumnSelectorContext(inputColumns.get(inputIndex));
        }

        return new DefaultColumnSelectorContext(Collections.emptyList());
    }

    @Override
    public List<Column> getColumnFromChooserValues(String columnChooserId) {
        if (!(getUserOption() instanceof UserOptionStub)) {
            return Collections.emptyList();
        }

        UserOptionStub defaultOption = (UserOptionStub) getUserOption();
        List<Integer> columnIndexes = new ArrayList<>();

        // Indexes are taken only from a List value whose first element is an Integer; any other
        // value leaves the index list empty and the result empty.
        if (defaultOption.getValue(columnChooserId) instanceof List) {
            getUserOptionValues((List<?>) defaultOption.getValue(columnChooserId), columnIndexes);
        }
        // When no ColumnChooserStepProperty has this id, the node id is null, and the lookup in
        // getInputContext fails unless inputColumns is empty.
        List<Column> columns = getInputContext(getNodeIdFromColumnChooserId(columnChooserId)).getColumns();
        List<Column> selectedColumns = new ArrayList<>();
        columnIndexes.forEach(x -> {
            // Out-of-range indexes are skipped, and the result follows the stored index order.
            // Example: indexes [2, 0, 5] over columns [a, b, c] give [c, a].
            if (x > -1 && x < columns.size()) {
                selectedColumns.add(columns.get(x));
            }
        });

        return selectedColumns;
    }

    @Override
    public Optional<String> getStepSettingFieldValueAsString(String stepSettingFieldId) {
        Object fieldValue = stepSettings.get(stepSettingFieldId);
        // Non-null values are converted with toString, so a stored number 3 is returned as "3".
        return fieldValue == null ? Optional.empty() : Optional.ofNullable(fieldValue.toString());
    }

    private String getNodeIdFromColumnChooserId(String columnChooserId) {
        return stepConfiguration.getStepProperties()
                .stream()
                .filter(x -> x.getId().equals(columnChooserId) && x instanceof ColumnChooserStepProperty)
                .findAny()
                .map(x -> ((ColumnChooserStepProperty) x).getInputId())
                .orElse(null);
    }

    @SuppressWarnings("unchecked")
    private void getUserOptionValues(List<?> objects, List<Integer> columnIndexes) {
        // Only the first element's type is checked before the whole list is added as Integer
        // indexes.
        if (!objects.isEmpty() && objects.get(0) instanceof Integer) {
            columnIndexes.addAll((List<Integer>) objects);
        }
    }

    /**
     * Input context over a fixed column list. getColumnById returns empty for a null or empty id,
     * and otherwise returns any column whose id matches.
     */
    static class DefaultColumnSelectorContext implements ConfigurationInputContext {
        private final List<Column> columns;

        DefaultColumnSelectorContext(List<Column> columns) {
            this.columns = columns;
        }

        @Override
        public List<Column> getColumns() {
            return columns;
        }

        @Override
        public Optional<Column> getColumnById(String id) {
            if (id == null || id.isEmpty()) {
                return Optional.empty();
            }
            return columns.stream().filter(column -> column.getId().equals(id)).findAny();
        }
    }
}
