/*
 * Holds the values a TestSettingBuilder gathered and hands them back unchanged through the
 * TestSetting getters.
 */
package com.zalmeto.datastudio.sdk.testframework.setting;

import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheManager;

import java.util.Map;
import java.util.function.BiConsumer;

class DefaultTestSetting implements TestSetting {

    private final Map<String, Object> stepSetting;
    private final StepCacheManager cacheManager;
    private final BiConsumer<String, Double> progressListener;
    private final boolean isInteractive;

    DefaultTestSetting(Map<String, Object> stepSetting, StepCacheManager cacheManager,
            BiConsumer<String, Double> progressListener, boolean isInteractive) {
        // The map and cache manager are kept by reference, so entries the builder adds after
        // build() still show up in this setting. A progress listener that was never set stays
        // null.
        this.stepSetting = stepSetting;
        this.cacheManager = cacheManager;
        this.progressListener = progressListener;
        this.isInteractive = isInteractive;
    }

    @Override
    public Map<String, Object> getStepSetting() {
        return stepSetting;
    }

    @Override
    public StepCacheManager getCacheManager() {
        return cacheManager;
    }

    @Override
    public BiConsumer<String, Double> getProgressListener() {
        return progressListener;
    }

    @Override
    public boolean getIsInteractive() {
        return isInteractive;
    }
}
