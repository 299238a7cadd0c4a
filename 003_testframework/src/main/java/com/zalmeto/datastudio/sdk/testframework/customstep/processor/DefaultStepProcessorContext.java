/*
 * Serves a processor during a test: it answers input lookups, reports progress, reads step
 * property values and step settings, exposes the cache, and resolves resources. Step property
 * values and column chooser selections come only from a UserOptionStub; any other UserOption
 * yields empty results. Resource requests go to the processor's registered resources, and this
 * context is passed to each resource's supplier. The progress listener, cache manager and
 * interactive flag are taken from the TestSetting, and keep their defaults when that setting is
 * null.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfiguration;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.ColumnChooserStepProperty;
import com.zalmeto.datastudio.sdk.api.step.processor.InputColumn;
import com.zalmeto.datastudio.sdk.api.step.processor.ProcessorInputContext;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessor;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorContext;
import com.zalmeto.datastudio.sdk.api.step.processor.StepResource;
import com.zalmeto.datastudio.sdk.api.step.processor.StepResourceContext;
import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheConfigurationBuilder;
import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheManager;
import com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty.UserOptionStub;
import com.zalmeto.datastudio.sdk.testframework.setting.TestSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;

class DefaultStepProcessorContext implements StepProcessorContext, StepResourceContext {

    private final Map<String, ProcessorInputContext> inputContextMap = new HashMap<>();

    private final StepConfiguration stepConfiguration;
    private final UserOption userOption;
    private final StepProcessor processor;
    private final Map<String, Object> stepSettings = new HashMap<>();

    private BiConsumer<String, Double> progressListener = null;
    private StepCacheManager cacheManager = null;
    private boolean isInteractive = false;

    DefaultStepProcessorContext(Map<String, ProcessorInputContext> inputContextMap, TestSetting testSetting,
                                StepConfiguration stepConfiguration, UserOption userOption,
                                StepProcessor processor, Map<String, Object> stepSettings) {
        // The input contexts are copied into this context's own map, so later changes to the
        // caller's map are not seen here.
        this.inputContextMap.putAll(inputContextMap);
        this.stepConfiguration = stepConfiguration;
        this.userOption = userOption;
        this.processor = processor;

        if (stepSettings != null && !stepSettings.isEmpty()) {
            this.stepSettings.putAll(stepSettings);
        }

        // Without a TestSetting, the listener and the cache manager stay null and the step runs as
        // non-interactive.
        if (testSetting != null) {
            this.progressListener = testSetting.getProgressListener();
            this.cacheManager = testSetting.getCacheManager();
            this.isInteractive = testSetting.getIsInteractive();
        }
    }

    @Override
    public Optional<ProcessorInputContext> getInputContext(String inputId) {
        return Optional.ofNullable(inputContextMap.get(inputId));
    }

    @Override
    public void progressChanged(double progressPercent) {
        // Progress without a message is reported with an empty string as the message.
        progressListener.accept("", progressPercent);
    }

    @Override
    public void progressChanged(String message, double progressPercent) {
        progressListener.accept(message, progressPercent);
    }

    @Override
    public <T> Optional<T> getStepPropertyValue(String stepPropertyId) {
        // Only a UserOptionStub holds property values, so any other option type gives an empty
        // result.
        if ( !(userOption instanceof UserOptionStub) ) {
            return Optional.empty();
        } else {
            return Optional.ofNullable(((UserOptionStub)userOption).getValue(stepPropertyId));
        }
    }

    @Override
    public StepCacheManager getCacheManager() {
        return cacheManager;
    }

    @Override
    public StepCacheConfigurationBuilder getCacheConfigurationBuilder() {
        return StepCacheFactory.newCacheConfigurationBuilder();
    }

    @Override
    public <T> Optional<T> getResource(String resourceId, Class<T> resourceClass) {
        // The resource's supplier receives this context, so a resource can be built from the
        // test's inputs and settings. DefaultStepResource keeps the value from its first call, so
        // the context given on that first call decides what later calls return.
        Optional<StepResource<T>> optional = processor.getStepResource(resourceId, resourceClass);
        if ( optional.isPresent() ) {
            T resource = optional.get().getResource(this);
            return Optional.ofNullable(resource);
        } else {
            return Optional.empty();
        }
    }


    @Override
    public Optional<String> getStepSettingFieldValueAsString(String stepSettingFieldId) {
        Object fieldValue = stepSettings.get(stepSettingFieldId);
        // Any setting value is turned into text with toString(), e.g. an Integer 42 becomes "42";
        // a missing key gives an empty Optional.
        return fieldValue == null ? Optional.empty() : Optional.ofNullable(fieldValue.toString());
    }

    @Override
    public boolean isInteractive() {
        return this.isInteractive;
    }

    @Override
    public List<InputColumn> getColumnFromChooserValues(String columnChooserId) {
        if (!(userOption instanceof UserOptionStub)) {
            return Collections.emptyList();
        }
        UserOptionStub userOptionStub = (UserOptionStub) userOption;
        
        // The property tells which input the chosen indexes refer to; if no column chooser has
        // this ID, the result is empty.
        ColumnChooserStepProperty property = getStepProperty(columnChooserId);
        List<Integer> selectedIndexes = new ArrayList<>();
        // Only a List value counts as a selection; any other value leaves no indexes, and the
        // result is empty.
        if (userOptionStub.getValue(columnChooserId) instanceof List) {
            selectedIndexes.addAll(getUserOptionValues((List<?>) userOptionStub.getValue(columnChooserId)));
        }
        if (property != null && !selectedIndexes.isEmpty()) {
            String inputLabel = property.getInputId();
            Optional<ProcessorInputContext> inputContext = getInputContext(inputLabel);
            List<InputColumn> selectedColumn = new ArrayList<>();
            if (inputContext.isPresent()) {
                List<InputColumn> inputColumns = inputContext.get().getColumns();
                for (Integer columnIndex : selectedIndexes) {
                    // Indexes outside the input's columns are skipped. With three columns and the
                    // selection [0, 5], only column 0 is returned. A missing input context gives
                    // an empty list.
                    if (columnIndex > -1 && columnIndex < inputColumns.size()) {
                        selectedColumn.add(inputColumns.get(columnIndex));
                    }
                }
            }
            return selectedColumn;
        }
        return Collections.emptyList();
    }

    private ColumnChooserStepProperty getStepProperty(String columnChooserId) {
        // Matches on both type and ID, so a property of another type that shares the ID is
        // ignored.
        return (ColumnChooserStepProperty) stepConfiguration.getStepProperties()
                .stream()
                .filter(stepProperty -> (stepProperty instanceof ColumnChooserStepProperty && stepProperty.getId().equals(columnChooserId)))
                .findAny()
                .orElse(null);
    }

    private List<Integer> getUserOptionValues(List<?> objects) {
        // Only the first element is checked. If it is not an Integer, the selection counts as
        // empty; an empty list is passed through as it is.
        if (objects.size() > 0 && !(objects.get(0) instanceof Integer)) {
            return Collections.emptyList();
        }
        return (List<Integer>) objects;
    }
}
