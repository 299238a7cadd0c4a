/*
 * Supplies a row-based index for tests: a builder chain yields a TfwRowBasedIndex that holds a
 * consumer of ValueContext, and TfwValueContext is the context such a consumer fills. The consumer
 * stores one list-of-values supplier per row index, either at an explicit position with putRow or
 * at the next free position with appendRow. While doing so it can read input contexts, step
 * property values, column chooser selections and step settings. The row count and the sorted
 * supplier map are read back through getRowCount and getRowValuesSupplier; close empties the map
 * but leaves the count unchanged.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfiguration;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.ColumnChooserStepProperty;
import com.zalmeto.datastudio.sdk.api.step.processor.InputColumn;
import com.zalmeto.datastudio.sdk.api.step.processor.ProcessorInputContext;
import com.zalmeto.datastudio.sdk.api.step.processor.RowBasedIndex;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorIndex;
import com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty.TfwUserOptionStub;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.apache.commons.lang3.StringUtils;

public class TfwRowBasedIndex implements RowBasedIndex
{
    /**
     * Stored unchanged and returned by getIndexConsumer; this class never invokes it itself.
     */
    private final Consumer<ValueContext> indexConsumer;

    TfwRowBasedIndex(final Consumer<ValueContext> indexConsumer)
    {
        this.indexConsumer = indexConsumer;
    }

    @Override
    public IndexType getType()
    {
        return IndexType.ROW_BASED;
    }

    @Override
    public Consumer<ValueContext> getIndexConsumer()
    {
        return indexConsumer;
    }

    /**
     * Concurrent writes are supported because the count is atomic and the map is a concurrent skip
     * list.
     */
    public static class TfwValueContext implements ValueContext
    {
        /**
         * One past the highest row index written so far, not the number of stored rows: putRow(9)
         * on an empty context gives 10 with only one entry.
         */
        private final AtomicInteger rowCount = new AtomicInteger();
        /**
         * Sorted by row index, so iteration visits rows in ascending order whatever order they
         * were added in; a second write to the same index replaces the first supplier.
         */
        private final NavigableMap<Integer, Supplier<List<?>>> rowValuesSupplier = new ConcurrentSkipListMap<>();

        private final Map<String, ProcessorInputContext> inputContextMap;
        private final UserOption userOption;
        private final Map<String, Object> stepSettings;
        private final StepConfiguration stepConfiguration;

        TfwValueContext(final Map<String, ProcessorInputContext> inputContextMap,
                        final UserOption userOption,
                        final Map<String, Object> stepSettings,
                        final StepConfiguration stepConfiguration)
        {
            this.inputContextMap = inputContextMap;
            this.userOption = userOption;
            // Copied into a ConcurrentHashMap, so stepSettings must be non-null and hold no null
            // keys or values, which that map rejects with NullPointerException.
            this.stepSettings = new ConcurrentHashMap<>(stepSettings);
            this.stepConfiguration = stepConfiguration;
        }

        @Override
        public void putRow(final int index, final Supplier<List<?>> indexValueSupplier)
        {
            if (index < 0)
            {
                throw new SDKTestException("Invalid index key: " + index);
            }

            if (null == indexValueSupplier)
            {
                throw new SDKTestException("indexValueSupplier cannot be null");
            }

            final int nextIdx = index + 1;
            int latestIdx;
            // Lock-free raise of rowCount to at least index + 1: the loop rereads the count and
            // retries the compare-and-set only while the new value is larger. Example: with a
            // count of 3, putRow(7) sets it to 8; a later putRow(2) finds 3 > 8 false and leaves
            // 8.
            do
            {
                latestIdx = rowCount.get();
            }
            while (nextIdx > latestIdx && !rowCount.compareAndSet(latestIdx, nextIdx));
            rowValuesSupplier.put(index, indexValueSupplier);
        }

        @Override
        public void appendRow(final Supplier<List<?>> indexValueSupplier)
        {
            if (null == indexValueSupplier)
            {
                throw new SDKTestException("indexValueSupplier cannot be null");
            }

            // getAndIncrement hands out the current count as the index, so an append after
            // putRow(7) on an empty context stores at 8 and raises the count to 9; gaps below the
            // count, such as 0 to 6 here, are not filled by appends.
            rowValuesSupplier.put(rowCount.getAndIncrement(), indexValueSupplier);
        }

        @Override
        public Optional<ProcessorInputContext> getInputContext(final String inputId)
        {
            return Optional.ofNullable(inputContextMap.get(inputId));
        }

        public NavigableMap<Integer, Supplier<List<?>>> getRowValuesSupplier()
        {
            return rowValuesSupplier;
        }

        public int getRowCount()
        {
            return rowCount.get();
        }

        public void close()
        {
            // Only the suppliers are dropped; rowCount keeps its value, so getRowCount still
            // reports the earlier count and further appends continue from it.
            rowValuesSupplier.clear();
        }

        @Override
        public <T> Optional<T> getStepPropertyValue(final String stepPropertyId)
        {
            // Values come only from a TfwUserOptionStub; any other UserOption, including null,
            // yields empty results here and in getColumnFromChooserValues.
            if (!(userOption instanceof TfwUserOptionStub))
            {
                return Optional.empty();
            }
            return Optional.ofNullable(((TfwUserOptionStub) userOption).getValue(stepPropertyId));
        }

        @Override
        public List<InputColumn> getColumnFromChooserValues(final String columnChooserId)
        {
            if (!(userOption instanceof TfwUserOptionStub))
            {
                return Collections.emptyList();
            }

            final TfwUserOptionStub userOptionStub = (TfwUserOptionStub) userOption;

            final ColumnChooserStepProperty property = getStepProperty(columnChooserId);
            final List<Integer> selectedIndexes = new ArrayList<>();
            // The chooser value is read as a list of column positions; a value of any other type
            // is ignored and leads to an empty result.
            if (userOptionStub.getValue(columnChooserId) instanceof List)
            {
                selectedIndexes.addAll(getUserOptionValues((List<?>) userOptionStub.getValue(columnChooserId)));
            }
            if (property == null || selectedIndexes.isEmpty())
            {
                return Collections.emptyList();
            }

            final String inputLabel = property.getInputId();
            final Optional<ProcessorInputContext> inputContext = getInputContext(inputLabel);

            final List<InputColumn> selectedColumn = new ArrayList<>();
            if (inputContext.isPresent())
            {
                final List<InputColumn> inputColumns = inputContext.get().getColumns();

                for (Integer columnIndex : selectedIndexes)
                {
                    // Positions outside the input's column list are skipped without an error; with
                    // three input columns, a selection [0, 5] returns only the first column.
                    if (columnIndex > -1 && columnIndex < inputColumns.size())
                    {
                        selectedColumn.add(inputColumns.get(columnIndex));
                    }
                }
            }
            return selectedColumn;
        }

        @Override
        public Optional<String> getStepSettingFieldValueAsString(final String stepSettingFieldId)
        {
            final Object fieldValue = stepSettings.get(stepSettingFieldId);
            if (fieldValue == null)
            {
                return Optional.empty();
            }

            final String stringValue = fieldValue.toString();
            // Non-null values are rendered with toString, so an Integer 5 becomes "5"; a value
            // whose text is empty counts as unset.
            return StringUtils.isEmpty(stringValue) ? Optional.empty() : Optional.of(stringValue);
        }

        private ColumnChooserStepProperty getStepProperty(final String columnChooserId)
        {
            // Only column chooser properties are matched by id, so a different property kind with
            // the same id is ignored; null means none matched.
            return (ColumnChooserStepProperty) stepConfiguration.getStepProperties()
                            .stream()
                            .filter(stepProperty ->
                                            (stepProperty instanceof ColumnChooserStepProperty)
                                                            && stepProperty.getId()
                                                                            .equals(columnChooserId))
                            .findAny()
                            .orElse(null);
        }

        @SuppressWarnings("unchecked")
        private List<Integer> getUserOptionValues(final List<?> objects)
        {
            // Only the first element's type is checked: a non-empty list not starting with an
            // Integer becomes empty, and an empty list passes through unchanged.
            if (!objects.isEmpty() && !(objects.get(0) instanceof Integer))
            {
                return Collections.emptyList();
            }

            return (List<Integer>) objects;
        }
    }

    /**
     * A default implementation of {@link Builder} for building an instance of
     * {@link RowBasedIndex}.
     */
    static final class DefaultBuilder implements Builder
    {

        public FinalBuilder provideIndexValues(final Consumer<ValueContext> indexConsumer)
        {
            return new DefaultFinalBuilder(indexConsumer);
        }
    }

    /**
     * A default final builder to build the instance of {@link RowBasedIndex}.
     */
    static final class DefaultFinalBuilder implements FinalBuilder
    {
        private final Consumer<ValueContext> indexConsumer;

        /**
         * Creates the final builder.
         *
         * @param indexConsumer the index consumer.
         */
        DefaultFinalBuilder(final Consumer<ValueContext> indexConsumer)
        {
            this.indexConsumer = indexConsumer;
        }

        @Override
        public RowBasedIndex build()
        {
            return new TfwRowBasedIndex(indexConsumer);
        }
    }
}
