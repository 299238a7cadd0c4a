/*
 * Collects step setting values, a cache manager, a progress listener and the interactive flag,
 * then passes them to a new DefaultTestSetting in build. Each builder owns one map and one cache
 * manager, created when the builder is, and every build() call shares them.
 */
package com.zalmeto.datastudio.sdk.testframework.setting;

import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheManager;
import com.zalmeto.datastudio.sdk.testframework.customstep.processor.StepCacheFactory;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

class DefaultTestSettingBuilder implements TestSettingBuilder {

    private Map<String, Object> customStepSetting = new HashMap<>();
    private StepCacheManager cacheManager = StepCacheFactory.newCacheManager();
    private BiConsumer<String, Double> progressListener;
    private boolean isInteractive;

    @Override
    public TestSettingBuilder setStepSetting(String settingFieldId, Object value) {
        // A null or empty ID is rejected, while a null value is stored; reusing an ID replaces the
        // earlier value.
        if (settingFieldId == null || settingFieldId.isEmpty()) {
            throw new SDKTestException("Step setting field ID cannot be empty.");
        }
        customStepSetting.put(settingFieldId, value);
        return this;
    }

    @Override
    public TestSettingBuilder populateCaches(Consumer<StepCacheManager> populateCacheAction) {
        // The action runs at once against this builder's cache manager, so caches are filled
        // before build() returns them.
        populateCacheAction.accept(cacheManager);
        return this;
    }

    @Override
    public TestSettingBuilder setProgress(BiConsumer<String, Double> progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    @Override
    public TestSettingBuilder setIsInteractive(boolean isInteractive) {
        this.isInteractive = isInteractive;
        return this;
    }

    @Override
    public TestSetting build() {
        return new DefaultTestSetting(customStepSetting, cacheManager, progressListener, isInteractive);
    }
}
