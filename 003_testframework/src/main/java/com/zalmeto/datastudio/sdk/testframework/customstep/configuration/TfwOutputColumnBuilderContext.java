/*
 * Answers an output-column function's questions in tests from a fixed user option, step
 * configuration, per-input column lists and settings map. Step property values and column-chooser
 * selections come only from a TfwUserOptionStub user option; any other option yields empty
 * results. A chooser lookup finds the chooser's input id among the step properties, maps it to
 * that input node's position in the configuration, and picks columns from that position's column
 * list by stored integer indexes.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration;

import com.zalmeto.datastudio.sdk.api.step.Column;
import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.ConfigurationInputContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.NodeDefinition;
import com.zalmeto.datastudio.sdk.api.step.configuration.OutputColumnBuilderContext;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfiguration;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.ColumnChooserStepProperty;
import com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty.TfwUserOptionStub;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * {@link OutputColumnBuilderContext} implementation.
 */
class TfwOutputColumnBuilderContext implements OutputColumnBuilderContext {

    private final UserOption userOption;
    private final StepConfiguration stepConfiguration;
    private final List<List<Column>> inputColumns;
    /**
     * A copy held by the context, so later changes to the caller's map are not seen; a null or
     * empty argument leaves it empty.
     */
    private final Map<String, Object> stepSettings = new HashMap<>();

    /**
     * Constructor with input parameters.
     *
     * @param userOption        to be used by the context
     * @param stepConfiguration to be used by the context
     * @param inputColumns      list of input columns
     * @param stepSettings      step settings in the form of a Key, value map
     */
    TfwOutputColumnBuilderContext(UserOption userOption, StepConfiguration stepConfiguration,
        List<List<Column>> inputColumns, Map<String, Object> stepSettings) {

        this.userOption = userOption;
        this.stepConfiguration = stepConfiguration;
        this.inputColumns = inputColumns;

        if (stepSettings != null && !stepSettings.isEmpty()) {
            this.stepSettings.putAll(stepSettings);
        }
    }

    @Override
    public <T extends UserOption> T getUserOption() {

        // Unchecked cast: the caller's chosen type is not verified here, so a mismatch shows up as
        // a ClassCastException where the result is assigned.
        return (T) userOption;
    }

    @Override
    public <T> Optional<T> getStepPropertyValue(String stepPropertyId) {

        if (!(getUserOption() instanceof TfwUserOptionStub)) {
            return Optional.empty();
        }

        // A stored null value gives an empty Optional.
        return Optional.ofNullable(((TfwUserOptionStub) getUserOption()).getValue(stepPropertyId));
    }

    @Override
    public Column createNewColumn(String columnName) {

        return new TfwColumn("", columnName);
    }

    @Override
    public ConfigurationInputContext getInputContext(String inputId) {

        // With no input column lists at all, every id gives an empty context, even one that
        // matches no input node.
        if (this.inputColumns.isEmpty()) {
            return new TfwColumnSelectorContext(Collections.emptyList());
        }

        NodeDefinition inputNode = stepConfiguration
            .getInputNode()
            .stream()
            .filter(n -> n.getId().equals(inputId))
            .findFirst()
            .orElseThrow(() -> new SDKTestException(String.format("Can't find output with id: %s", inputId)));
        // The node's position among the configuration's input nodes selects the entry of
        // inputColumns, so column lists must be given in input-node order; e.g. the second input
        // node reads inputColumns.get(1).
        int inputIndex = stepConfiguration.getInputNode().indexOf(inputNode);

        // E.g. three input nodes but only two column lists: the third node gets an empty context,
        // as does a node whose list is empty.
        if (inputIndex > inputColumns.size() - 1 || inputColumns.get(inputIndex).isEmpty()) {
            return new TfwColumnSelectorContext(Collections.emptyList());
        }

        return new TfwColumnSelectorContext(inputColumns.get(inputIndex));
    }

    @Override
    public List<Column> getColumnFromChooserValues(String columnChooserId) {

        if (!(getUserOption() instanceof TfwUserOptionStub)) {
            return Collections.emptyList();
        }

        TfwUserOptionStub defaultOption = (TfwUserOptionStub) getUserOption();
        List<Integer> columnIndexes = new ArrayList<>();

        // Chooser values that are not a List select no columns.
        if (defaultOption.getValue(columnChooserId) instanceof List<?>) {
            getUserOptionValues((List<?>) defaultOption.getValue(columnChooserId), columnIndexes);
        }

        List<Column> columns = getInputContext(getNodeIdFromColumnChooserId(columnChooserId)).getColumns();
        List<Column> selectedColumns = new ArrayList<>();
        // Indexes outside the input's columns are skipped: with three columns, stored indexes [0,
        // 5, -1] select only the first column. The order and repeats of the stored indexes are
        // kept.
        columnIndexes.forEach(x -> {
            if (x > -1 && x < columns.size()) {
                selectedColumns.add(columns.get(x));
            }
        });
        return selectedColumns;
    }

    @Override
    public Optional<String> getStepSettingFieldValueAsString(String stepSettingFieldId) {

        Object fieldValue = stepSettings.get(stepSettingFieldId);

        if (fieldValue == null) {
            return Optional.empty();
        }

        String stringValue = fieldValue.toString();

        // Any stored object is turned into text with toString, e.g. 42 gives "42"; an empty result
        // counts as no value.
        return StringUtils.isEmpty(stringValue) ? Optional.empty() : Optional.of(stringValue);
    }

    private String getNodeIdFromColumnChooserId(String columnChooserId) {

        // Gives the input id of the column-chooser property with this id, or null when no such
        // property exists.
        return stepConfiguration.getStepProperties()
            .stream()
            .filter(x -> x.getId().equals(columnChooserId) && x instanceof ColumnChooserStepProperty)
            .findAny()
            .map(x -> ((ColumnChooserStepProperty) x).getInputId())
            .orElse(null);
    }

    private void getUserOptionValues(List<?> objects, List<Integer> columnIndexes) {

        // Only the first element's type is checked; an empty list or one starting with a
        // non-Integer adds no indexes.
        if (!objects.isEmpty() && objects.get(0) instanceof Integer) {
            columnIndexes.addAll((List<Integer>) objects);
        }
    }

    /**
     * Read-only view over one input's columns; the list is held as given, not copied.
     */
    static class TfwColumnSelectorContext implements ConfigurationInputContext {

        private final List<Column> columns;

        /**
         * Constructor with a list of columns as parameter.
         *
         * @param columns list of columns to be used by the context
         */
        TfwColumnSelectorContext(List<Column> columns) {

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

        @Override
        public List<Column> getColumnsByTag(String tag) {

            // Keeps list order; a tag no column carries gives an empty list.
            return columns.stream().filter(x -> x.getTags().contains(tag)).collect(Collectors.toList());
        }
    }
}
