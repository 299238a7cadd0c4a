package com.zalmeto.datastudio.sdk.testframework.customstep.configuration;

import com.zalmeto.datastudio.sdk.api.step.configuration.CustomStepSetting;
import com.zalmeto.datastudio.sdk.api.step.configuration.CustomStepSettingBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.CustomStepSettingField;
import com.zalmeto.datastudio.sdk.api.step.configuration.CustomStepSettingFieldBuilder;
import com.zalmeto.datastudio.sdk.testframework.setting.TfwCustomStepSetting;

import java.util.function.Function;

/**
 * {@link CustomStepSettingBuilder} implementation.
 */
class TfwCustomStepSettingBuilder implements CustomStepSettingBuilder, CustomStepSettingBuilder.Build {

    private TfwCustomStepSetting customStepSetting;

    /**
     * The constructor containing the {@link CustomStepSetting} to be built.
     *
     * @param customStepSetting as the one that will be used by the step
     */
    TfwCustomStepSettingBuilder(TfwCustomStepSetting customStepSetting) {
        this.customStepSetting = customStepSetting;
    }

    /**
     * Method to add field of {@link CustomStepSetting} instance.
     *
     * @param builder as creator of {@link CustomStepSettingField}
     * @return updated builder
     */
    @Override
    public Build addField(Function<CustomStepSettingFieldBuilder, CustomStepSettingField> builder) {

        // The value the function returns is ignored. A field reaches the setting only if the
        // function calls build() on the field builder, because that call writes into the shared
        // setting.
        builder.apply(new TfwCustomStepSettingFieldBuilder(customStepSetting));

        return this;
    }

    @Override
    public CustomStepSetting build() {

        // Returns the same instance the fields were added to, not a copy.
        return customStepSetting;
    }
}
