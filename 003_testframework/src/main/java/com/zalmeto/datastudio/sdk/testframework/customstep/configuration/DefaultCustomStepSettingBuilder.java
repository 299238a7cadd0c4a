/*
 * Builds a custom step setting by adding fields to the TfwCustomStepSetting given at construction.
 * Each addField call passes the caller's function a new field builder bound to that same setting.
 * A field is registered on the setting only when that function calls build on the field builder.
 * build here returns the shared setting object itself.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration;

import com.zalmeto.datastudio.sdk.api.step.configuration.CustomStepSetting;
import com.zalmeto.datastudio.sdk.api.step.configuration.CustomStepSettingBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.CustomStepSettingField;
import com.zalmeto.datastudio.sdk.api.step.configuration.CustomStepSettingFieldBuilder;
import com.zalmeto.datastudio.sdk.testframework.setting.TfwCustomStepSetting;

import java.util.function.Function;

class DefaultCustomStepSettingBuilder implements CustomStepSettingBuilder, CustomStepSettingBuilder.Build {
    private TfwCustomStepSetting customStepSetting;

    DefaultCustomStepSettingBuilder(TfwCustomStepSetting customStepSetting) {
        this.customStepSetting = customStepSetting;
    }

    @Override
    public Build addField(Function<CustomStepSettingFieldBuilder, CustomStepSettingField> builder) {
        // The returned field is discarded, because DefaultCustomStepSettingFieldBuilder.build
        // already added it to the setting; a function that never calls build adds nothing.
        builder.apply(new DefaultCustomStepSettingFieldBuilder(customStepSetting));
        return this;
    }

    @Override
    public CustomStepSetting build() {
        return customStepSetting;
    }
}
