package com.zalmeto.datastudio.sdk.testframework.testdefinition;

import com.zalmeto.datastudio.sdk.api.CustomTypeMetadata;
import com.zalmeto.datastudio.sdk.api.step.Column;
import com.zalmeto.datastudio.sdk.api.step.CustomStepDefinition;
import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.CustomStepSettingField;
import com.zalmeto.datastudio.sdk.api.step.configuration.OutputLayout;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfiguration;
import com.zalmeto.datastudio.sdk.api.step.processor.CellValue;
import com.zalmeto.datastudio.sdk.api.step.processor.InputColumn;
import com.zalmeto.datastudio.sdk.api.step.processor.OutputCell;
import com.zalmeto.datastudio.sdk.api.step.processor.OutputCellBuilder;
import com.zalmeto.datastudio.sdk.api.step.processor.OutputColumnManager;
import com.zalmeto.datastudio.sdk.api.step.processor.RowBasedIndex;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessor;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorContext;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorFunction;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorIndex;
import com.zalmeto.datastudio.sdk.api.step.processor.StepResource;
import com.zalmeto.datastudio.sdk.testframework.ExecutedColumn;
import com.zalmeto.datastudio.sdk.testframework.TestResult;
import com.zalmeto.datastudio.sdk.testframework.customstep.configuration.OutputColumnBuilderContextFactory;
import com.zalmeto.datastudio.sdk.testframework.customstep.configuration.StepConfigurationBuilderFactory;
import com.zalmeto.datastudio.sdk.testframework.customstep.metadata.CustomTypeMetadataBuilderFactory;
import com.zalmeto.datastudio.sdk.testframework.customstep.processor.ProcessorComponentFactory;
import com.zalmeto.datastudio.sdk.testframework.customstep.processor.StepProcessorBuilderFactory;
import com.zalmeto.datastudio.sdk.testframework.customstep.processor.TfwRowBasedIndex;
import com.zalmeto.datastudio.sdk.testframework.datasource.DataSource;
import com.zalmeto.datastudio.sdk.testframework.datasource.DataSourceUtil;
import com.zalmeto.datastudio.sdk.testframework.datasource.cellvalue.CellValueUtil;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;
import com.zalmeto.datastudio.sdk.testframework.setting.TestSetting;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.LongFunction;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Allows executing and assertion of defined SDK Custom Step with {@link TestSetting} and {@link DataSource}.
 */
class DefaultTestStep implements TestStep {

    /**
     * These four are built once in the constructor and shared by every call to execute.
     */
    private final UserOption stepOptions;
    private final StepProcessor stepProcessor;
    private final StepConfiguration stepConfiguration;
    private final CustomTypeMetadata customTypeMetadata;

    public DefaultTestStep(CustomStepDefinition customStep, UserOption configuredOption,
                           Map<String, StepResource<?>> mockResources) {
        stepOptions = configuredOption;
        // Each factory method on the custom step runs once here. A null result is caught by
        // assertMandatoryValues below.
        stepConfiguration = customStep.createConfiguration(
                StepConfigurationBuilderFactory.newStepConfigurationBuilder());
        stepProcessor = customStep.createProcessor(StepProcessorBuilderFactory.newStepProcessorBuilder(mockResources));
        customTypeMetadata = customStep.createMetadata(CustomTypeMetadataBuilderFactory.newCustomTypeMetadataBuilder());

        // Runs after all three factory calls, so a null from any of them, or a null user option,
        // fails construction with a NullPointerException.
        assertMandatoryValues();
    }

    /**
     * Checks for the objects which must not be null.
     */
    private void assertMandatoryValues() {
        Objects.requireNonNull(stepConfiguration, "Custom step configuration must not be null");
        Objects.requireNonNull(stepProcessor, "Custom step processor must not be null");
        Objects.requireNonNull(stepOptions, "Custom step user option must not be null");
        Objects.requireNonNull(customTypeMetadata, "Custom step metadata must not be null");
    }

    /**
     * Test the Step function associated with the output id for the defined custom step.
     * We retrieve the needed objects to pass to {@link StepProcessorFunction#execute(StepProcessorContext,
     * OutputColumnManager)} with the given test setting and data source.
     * The function returns a sub-set row count which got processed by the custom step.
     * We build a {@link ExecutedColumn} from {@link Column} metadata information from the
     * {@link OutputLayout} and {@link InputColumn} from the given {@link DataSource}.
     *
     * @param testSetting Instance of {@link TestSetting} as the CustomStep Setting.
     * @param dataSources List of {@link DataSource} used as the input data.
     * @param outputId String of output id for the step processor function to be tested.
     * @return Instance of {@link TestResult} containing executed {@link ExecutedColumn} for assertion.
     */
    @Override
    public TestResult execute(TestSetting testSetting, List<DataSource> dataSources, String outputId) {
        // Stays false while the step function runs and turns true only after the result columns
        // are built. The context holds the same instance.
        AtomicBoolean executed = new AtomicBoolean(false);

        StepProcessorFunction function = getStepProcessorFunction(outputId);
        // Indexes are built first because the context below receives them. Every execute call runs
        // the index consumers again.
        Map<String, TfwExecutedIndex> executedIndexes = getExecutedIndexes(dataSources, testSetting);
        StepProcessorContext stepProcessorContext = getStepProcessorContext(
                testSetting, dataSources, executed, executedIndexes);

        // The column manager fills these maps while function.execute runs. Values are keyed by
        // column name.
        Map<String, LongFunction<?>> rowEvaluators = Maps.newConcurrentMap();
        Map<String, BiFunction<Long, OutputCellBuilder, OutputCell>> styleRowEvaluators = Maps.newConcurrentMap();

        List<Column> layoutColumns = getColumnLayout(outputId, dataSources, testSetting);
        OutputColumnManager outputColumnManager = ProcessorComponentFactory
                .newOutputColumnManager(rowEvaluators, styleRowEvaluators);

        // The row count comes from the step function, not from the size of the data sources.
        long rowCount = function.execute(stepProcessorContext, outputColumnManager);

        List<ExecutedColumn> executedColumns = new ArrayList<>();

        // Must come after function.execute. getOutputCellFunction checks the evaluator maps right
        // away, so an evaluator registered later would be missed.
        for (Column column : layoutColumns) {
            executedColumns.add(new ExecutedColumn(column.getId(), column.getName(),
                    getOutputCellFunction(dataSources, column, rowEvaluators, styleRowEvaluators)));
        }

        // If the step function throws, this line is never reached and the flag stays false.
        executed.set(true);
        return new TestResult(rowCount, executedColumns);
    }

    private Map<String, TfwExecutedIndex> getExecutedIndexes(List<DataSource> dataSources, TestSetting testSetting) {
        Map<String, TfwExecutedIndex> executedIndexes = new HashMap<>();
        Map<String, StepProcessorIndex> indexMap = stepProcessor.getStepProcessorIndexMap();

        // Only ROW_BASED indexes are built. Other index types are skipped and never appear in the
        // result map.
        for (Map.Entry<String, StepProcessorIndex> entry : indexMap.entrySet()) {
            String indexName = entry.getKey();
            StepProcessorIndex stepProcessorIndex = entry.getValue();

            if (stepProcessorIndex.getType() == StepProcessorIndex.IndexType.ROW_BASED) {
                RowBasedIndex rowBasedIndex = (RowBasedIndex) stepProcessorIndex;
                Consumer<RowBasedIndex.ValueContext> indexConsumer = rowBasedIndex.getIndexConsumer();

                // The cast depends on the factory returning a TfwValueContext.
                TfwRowBasedIndex.TfwValueContext valueContext = (TfwRowBasedIndex.TfwValueContext) ProcessorComponentFactory
                        .newRowBasedIndexValueContext(
                                DataSourceUtil.mapDataSourcesToInputContextMap(dataSources),
                                stepOptions,
                                getValidStepSetting(testSetting.getStepSetting()),
                                stepConfiguration);

                // The consumer registers one row supplier per index row through the value context.
                indexConsumer.accept(valueContext);

                NavigableMap<Integer, Supplier<List<?>>> indexRowSuppliers = valueContext.getRowValuesSupplier();
                // The count is the highest row key plus one. For example, keys 0, 2 and 5 give 6,
                // and rows 1, 3 and 4 then look up to null. An index with no rows counts 0.
                int indexRowCount = indexRowSuppliers.isEmpty() ? 0 : indexRowSuppliers.lastEntry().getKey() + 1;

                // Every supplier is called once, here, and each value is turned into a CellValue.
                // Later lookups reuse these lists.
                Map<Integer, List<CellValue>> executedIndexRow = indexRowSuppliers
                        .entrySet()
                        .stream()
                        .map(indexEntry -> {
                            List<CellValue> cols = indexEntry.getValue().get()
                                    .stream()
                                    .map(col -> CellValueUtil.of(col))
                                    .collect(Collectors.toList());
                            return Pair.of(indexEntry.getKey(), cols);
                        })
                        .collect(Collectors.toMap(Pair::getKey, Pair::getValue));

                executedIndexes.put(indexName, new TfwRowBasedExecutedIndex(indexRowCount,
                        rowIndex -> executedIndexRow.get(rowIndex)));
            }
        }

        return executedIndexes;
    }

    private static BiFunction<Long, OutputCellBuilder, OutputCell> getOutputCellFunction(
            List<DataSource> dataSources,
            Column column,
            Map<String, LongFunction<?>> rowEvaluators,
            Map<String, BiFunction<Long, OutputCellBuilder, OutputCell>> styleRowEvaluators) {
        // Order of precedence: an input column matched by id, then a value evaluator by name, then
        // a style evaluator by name, and last an empty string.
        InputColumn inputColumn = DataSourceUtil.getInputColumn(dataSources, column.getId());
        if (inputColumn != null) {
            return createGetValueFunction(rowIndex -> inputColumn.getValueAt(rowIndex).toObject());
        }

        // Evaluators are matched on the column name, not the id.
        if (rowEvaluators.containsKey(column.getName())) {
            return createGetValueFunction(rowEvaluators.get(column.getName()));
        }

        if (styleRowEvaluators.containsKey(column.getName())) {
            return styleRowEvaluators.get(column.getName());
        }

        // A layout column with no source returns "" for every row.
        return createGetValueFunction(rowIndex -> "");
    }

    private static BiFunction<Long, OutputCellBuilder, OutputCell> createGetValueFunction(
            LongFunction<?> getValueFunction) {
        // The value is read only when the returned function is applied, once per row index.
        return (rowIndex, outputCellBuilder) ->
                outputCellBuilder.withValue(getValueFunction.apply(rowIndex)).build();
    }

    /**
     * Retrieve the column layout for an instance of {@link Column}. This is dependent on the provided step settings.
     *
     * @param testSetting Instance of {@link TestSetting} as the CustomStep Setting.
     * @param dataSources List of {@link DataSource} used as the input data.
     * @param outputId String of output id for the step processor function to be tested.
     * @return List of {@link Column} for this output id under the custom step.
     */
    private List<Column> getColumnLayout(String outputId, List<DataSource> dataSources, TestSetting testSetting) {
        // If several layouts share the id, findAny may return any of them. Having none throws
        // SDKTestException.
        OutputLayout outputLayout = stepConfiguration.getOutputLayouts()
                .stream()
                .filter(layout -> layout.getOutputId().equals(outputId))
                .findAny()
                .orElseThrow(() -> new SDKTestException("No output layouts attached to this output id."));

        // The raw test settings go to the layout, while the processor context gets the validated
        // map from getValidStepSetting.
        final Map<String, Object> stepSettings = testSetting.getStepSetting();

        return outputLayout.getColumns(OutputColumnBuilderContextFactory.newOutputColumnBuilderContext(
                stepOptions,
                stepConfiguration,
                getColumnsList(dataSources),
                stepSettings));
    }

    /**
     * Retrieve the {@link StepProcessorFunction} attached to the output id or throw an exception if there is none.
     *
     * @param outputId String of output id for the step processor function to be tested.
     * @return Instance of {@link StepProcessorFunction} to be executed.
     */
    private StepProcessorFunction getStepProcessorFunction(String outputId) {
        return stepProcessor.getStepProcessorFunction(outputId)
                .orElseThrow(() -> new SDKTestException("No step processor attached to this output id."));
    }

    private StepProcessorContext getStepProcessorContext(
            TestSetting testSetting,
            List<DataSource> dataSources,
            AtomicBoolean executed,
            Map<String, TfwExecutedIndex> executedIndexes) {

        return ProcessorComponentFactory
                .newStepProcessorContext(
                        DataSourceUtil.mapDataSourcesToInputContextMap(dataSources),
                        testSetting,
                        stepConfiguration,
                        stepOptions,
                        stepProcessor,
                        getValidStepSetting(testSetting.getStepSetting()),
                        executed,
                        executedIndexes
                );
    }

    /**
     * Lists each input node's columns in input node order, since the layout context picks a node's
     * columns by its position. A node with no data source gets no columns.
     */
    private List<List<Column>> getColumnsList(List<DataSource> dataSources) {
        return stepConfiguration.getInputNode().stream()
                .map(node -> dataSources.stream()
                        .filter(dataSource -> node.getId().equals(dataSource.getInputNodeId()))
                        .findFirst()
                        .map(DataSource::getColumnsMetadata)
                        .orElse(List.of()))
                .collect(Collectors.toList());
    }

    /**
     * Keeps only the fields the step configuration declares, so extra keys in the test settings
     * are dropped.
     */
    private Map<String, Object> getValidStepSetting(Map<String, Object> stepSettingFields) {
        List<CustomStepSettingField> fields = new ArrayList<>();
        Map<String, Object> validSettings = new HashMap<>();

        // With no step setting declared, fields stays empty and an empty map is returned.
        stepConfiguration.getStepSetting().ifPresent(customStepSetting -> fields.addAll(customStepSetting.getFields()));

        for (CustomStepSettingField targetField : fields) {
            Object sourceField = stepSettingFields.get(targetField.getId());

            // A required field fails when it is null or an empty String. A whitespace String
            // passes, and other types are only checked for null.
            if (targetField.isRequired() &&
                    (sourceField == null
                            ||
                            sourceField instanceof String && ((String) sourceField).isEmpty())) {
                throw new SDKTestException("Step setting field " + targetField.getName() + " cannot be empty.");
            }

            // An optional field that is absent is left out: the index value context copies this map
            // into a ConcurrentHashMap, which takes no null value.
            if (sourceField != null) {
                validSettings.put(targetField.getId(), sourceField);
            }
        }

        return validSettings;
    }
}
