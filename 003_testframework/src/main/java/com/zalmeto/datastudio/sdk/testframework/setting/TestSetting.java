package com.zalmeto.datastudio.sdk.testframework.setting;

import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheManager;

import java.util.Map;
import java.util.function.BiConsumer;

/**
 * This interface provides configuration to the {@code CustomStepProcessor} class.
 */
public interface TestSetting {

    /**
     * Returns a populated map of {@code String} -> {@code Object} containing all the field values configured for this
     * step.
     *
     * @return step settings for this step.
     * @see com.zalmeto.datastudio.sdk.api.step.configuration.CustomStepSettingField
     */
    Map<String, Object> getStepSetting();

    /**
     * Returns cache manager which can be used to retrieve the relevant caches during the testing of the step.
     *
     * @return cache manager for this step.
     */
    StepCacheManager getCacheManager();

    /**
     * Gets the action responsible of publishing test progress while testing the {@code CustomStepProcessor}.
     *
     * @return test progress.
     */
    BiConsumer<String, Double> getProgressListener();

    /**
     * Returns interactive flag that is available.
     *
     * @return {@code true} if the test framework user opts for interactive testing, otherwise {@code false}.
     */
    boolean getIsInteractive();

    /**
     * Get a {@code TestSettingBuilder} instance to build your settings to test your custom step processor code with.
     *
     * @return {@code TestSettingBuilder} instance.
     */
    static TestSettingBuilder builder() {
        // Each call returns a new builder with its own setting map and cache manager.
        return new DefaultTestSettingBuilder();
    }
}
