/*
 * Runtime context given to a custom step's processor functions and resources under test. It
 * answers lookups of input contexts, step property values, column chooser selections, step
 * settings and resources, and reads row values from the shared map of executed indexes. Progress
 * reports go to the TestSetting's listener after two checks: the shared executed flag, owned by
 * the caller, must still be false, and the value must lie within 0.0 to 1.0. Input contexts and
 * step settings are copied at construction, while the executed flag and the executed index map are
 * shared references whose later changes are seen here.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfiguration;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.ColumnChooserStepProperty;
import com.zalmeto.datastudio.sdk.api.step.processor.CellValue;
import com.zalmeto.datastudio.sdk.api.step.processor.InputColumn;
import com.zalmeto.datastudio.sdk.api.step.processor.ProcessorInputContext;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessor;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorContext;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorIndex;
import com.zalmeto.datastudio.sdk.api.step.processor.StepResource;
import com.zalmeto.datastudio.sdk.api.step.processor.StepResourceContext;
import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheConfigurationBuilder;
import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheManager;
import com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty.TfwUserOptionStub;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;
import com.zalmeto.datastudio.sdk.testframework.setting.TestSetting;
import com.zalmeto.datastudio.sdk.testframework.testdefinition.TfwExecutedIndex;
import com.zalmeto.datastudio.sdk.testframework.testdefinition.TfwRowBasedExecutedIndex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;

import org.apache.commons.lang3.StringUtils;

class TfwStepProcessorContext implements StepProcessorContext, StepResourceContext
{
    private static final String MSG_INVALID_PROGRESS_INSIDE_ON_VALUE =
                    "Custom step must not set progress inside OutputColumnManager.onValue() function.";
    private static final String MSG_INVALID_PROGRESS_VALUE = "Custom step progress must be between 0.0 and 1.0.";

    private final Map<String, ProcessorInputContext> inputContextMap = new HashMap<>();
    /**
     * Shared with the caller rather than copied, so indexes added to the map after construction
     * are visible to getIndexRowValues.
     */
    private final Map<String, TfwExecutedIndex>      executedIndexes;
    /**
     * Set by the caller; once true, any progress report fails, since progress may not be reported
     * from inside OutputColumnManager.onValue().
     */
    private final AtomicBoolean                      executed;
    private final StepConfiguration                  stepConfiguration;
    private final UserOption                         userOption;
    private final StepProcessor                      processor;
    private final Map<String, Object>                stepSettings = new HashMap<>();

    /**
     * These defaults stay in place when no TestSetting is given: no progress listener, no cache
     * manager and a non-interactive run.
     */
    private BiConsumer<String, Double> progressListener = null;
    private StepCacheManager           cacheManager     = null;
    private boolean                    isInteractive    = false;

    TfwStepProcessorContext(final Map<String, ProcessorInputContext> inputContextMap,
                            final TestSetting testSetting,
                            final StepConfiguration stepConfiguration,
                            final UserOption userOption,
                            final StepProcessor processor,
                            final Map<String, Object> stepSettings,
                            final AtomicBoolean executed,
                            final Map<String, TfwExecutedIndex> executedIndexes)
    {
        this.inputContextMap.putAll(inputContextMap);
        this.stepConfiguration = stepConfiguration;
        this.userOption = userOption;
        this.processor = processor;
        // A null or empty settings map leaves the copy empty instead of failing.
        if (stepSettings != null && !stepSettings.isEmpty())
        {
            this.stepSettings.putAll(stepSettings);
        }

        if (testSetting != null)
        {
            progressListener = testSetting.getProgressListener();
            cacheManager = testSetting.getCacheManager();
            isInteractive = testSetting.getIsInteractive();
        }
        this.executed = executed;
        this.executedIndexes = executedIndexes;
    }

    @Override
    public Optional<ProcessorInputContext> getInputContext(final String inputId)
    {
        return Optional.ofNullable(inputContextMap.get(inputId));
    }

    @Override
    public void progressChanged(final double progressPercent)
    {
        // The flag check comes before the range check, so an out-of-range value reported at the
        // wrong time fails with the onValue message.
        if (executed.get())
        {
            throw new SDKTestException(MSG_INVALID_PROGRESS_INSIDE_ON_VALUE);
        }

        // Both bounds are inclusive and the value is a fraction: 0.0 and 1.0 pass, while 1.01 or a
        // percent-style 50 throws.
        if (progressPercent < 0.0 || progressPercent > 1.0)
        {
            throw new SDKTestException(MSG_INVALID_PROGRESS_VALUE);
        }

        if (progressListener != null)
        {
            // This overload reports an empty message to the listener.
            progressListener.accept("", progressPercent);
        }
    }

    @Override
    public void progressChanged(final String message, final double progressPercent)
    {
        if (executed.get())
        {
            throw new SDKTestException(MSG_INVALID_PROGRESS_INSIDE_ON_VALUE);
        }

        if (progressPercent < 0.0 || progressPercent > 1.0)
        {
            throw new SDKTestException(MSG_INVALID_PROGRESS_VALUE);
        }

        if (progressListener != null)
        {
            progressListener.accept(message, progressPercent);
        }
    }

    @Override
    public <T> Optional<T> getStepPropertyValue(final String stepPropertyId)
    {
        if (!(userOption instanceof TfwUserOptionStub))
        {
            return Optional.empty();
        }
        return Optional.ofNullable(((TfwUserOptionStub) userOption).getValue(stepPropertyId));
    }

    @Override
    public StepCacheManager getCacheManager()
    {
        // Null when no TestSetting was given at construction.
        return cacheManager;
    }

    @Override
    public StepCacheConfigurationBuilder getCacheConfigurationBuilder()
    {
        return StepCacheFactory.newCacheConfigurationBuilder();
    }

    @Override
    public <T> Optional<T> getResource(final String resourceId, final Class<T> resourceClass)
    {
        // The processor throws SDKTestException when the resource exists under a different class,
        // so that case does not come back as empty.
        final Optional<StepResource<T>> optional = processor.getStepResource(resourceId, resourceClass);

        if (optional.isPresent())
        {
            // The resource is created from this context, which it receives as its
            // StepResourceContext; a null result is reported as empty.
            final T resource = optional.get().getResource(this);
            return Optional.ofNullable(resource);
        }

        return Optional.empty();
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
        // Values are rendered with toString; an empty rendering, such as from an empty
        // StringBuilder, counts as unset.
        return StringUtils.isEmpty(stringValue) ? Optional.empty() : Optional.of(stringValue);
    }

    @Override
    public boolean isInteractive() { return isInteractive; }

    @Override
    public List<InputColumn> getColumnFromChooserValues(final String columnChooserId)
    {
        if (!(userOption instanceof TfwUserOptionStub))
        {
            return Collections.emptyList();
        }

        final TfwUserOptionStub userOptionStub = (TfwUserOptionStub) userOption;

        // The chooser property supplies the input id, and the stored user option supplies column
        // positions into that input's column list.
        final ColumnChooserStepProperty property = getStepProperty(columnChooserId);
        final List<Integer> selectedIndexes = new ArrayList<>();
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
                // Out-of-range positions are dropped silently: with two input columns, a selection
                // [1, 2, -1] returns just the second column.
                if (columnIndex > -1 && columnIndex < inputColumns.size())
                {
                    selectedColumn.add(inputColumns.get(columnIndex));
                }
            }
        }
        return selectedColumn;
    }

    @Override
    public List<CellValue> getIndexRowValues(final String indexName, final int rowIndex)
    {
        final TfwExecutedIndex index = executedIndexes.get(indexName);
        // Unknown names and indexes of any type other than row-based give an empty list instead of
        // an error.
        if (index == null || index.getType() != StepProcessorIndex.IndexType.ROW_BASED)
        {
            return Collections.emptyList();
        }

        final TfwRowBasedExecutedIndex rowBasedIndex = (TfwRowBasedExecutedIndex) index;
        // Rows at or beyond the index size return empty; a negative rowIndex is not filtered here
        // and is passed on to getIndexValue.
        if (rowIndex >= rowBasedIndex.getSize())
        {
            return Collections.emptyList();
        }

        return rowBasedIndex.getIndexValue(rowIndex);
    }

    private ColumnChooserStepProperty getStepProperty(final String columnChooserId)
    {
        // findAny picks one match, so if several column chooser properties share the id, any of
        // them may be used; null means none matched.
        return (ColumnChooserStepProperty) stepConfiguration.getStepProperties()
                        .stream()
                        .filter(stepProperty -> (stepProperty instanceof ColumnChooserStepProperty)
                                        && stepProperty.getId()
                                                        .equals(columnChooserId))
                        .findAny()
                        .orElse(null);
    }

    @SuppressWarnings("unchecked")
    private List<Integer> getUserOptionValues(final List<?> objects)
    {
        // Only the first element is inspected: a list starting with a non-Integer counts as no
        // selection, and an empty list passes through.
        if (!objects.isEmpty() && !(objects.get(0) instanceof Integer))
        {
            return Collections.emptyList();
        }

        return (List<Integer>) objects;
    }
}
