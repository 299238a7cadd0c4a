package com.zalmeto.datastudio.sdk.testframework.setting;

import com.zalmeto.datastudio.sdk.api.step.processor.cache.StepCacheManager;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * This interface helps with configuring the settings for testing the CustomStepProcessor class.
 */
public interface TestSettingBuilder {

    /**
     * Sets the value of the step configuration parameter by ID.
     *
     * @param settingFieldId the ID of the step setting field requested.
     * @param value          the value of the step setting field requested.
     * @return the {@code TestSettingBuilder} instance.
     * @throws com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException if the settingFieldId is empty.
     */
    TestSettingBuilder setStepSetting(String settingFieldId, Object value);

    /**
     * Populates the step caches for testing.
     *
     * @param populateCacheAction the action to populate caches.
     * @return the {@code TestSettingBuilder} instance.
     */
    TestSettingBuilder populateCaches(Consumer<StepCacheManager> populateCacheAction);

    /**
     * Sets the progress listener. An action responsible of publishing test progress while testing the
     * CustomStepProcessor.
     *
     * @param progressListener the progress listener to set.
     * @return the {@code TestSettingBuilder} instance.
     */
    TestSettingBuilder setProgress(BiConsumer<String, Double> progressListener);

    /**
     * Sets the interactive flag.
     *
     * @param isInteractive {@code true} if the test framework user opts for interactive testing, otherwise
     *                      {@code false}.
     * @return the {@code TestSettingBuilder} instance.
     */
    TestSettingBuilder setIsInteractive(boolean isInteractive);

    /**
     * Builds a {@code TestSetting} from the settings passed to the builder.
     * It can be used for testing the CustomStepProcessor.
     *
     * @return the {@code TestSetting} instance.
     */
    TestSetting build();
}
