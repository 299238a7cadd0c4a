/*
 * Collects a field's id, name, required flag and type through a staged chain: withId, withName,
 * withIsRequired, then an optional withFieldType. On build it registers them on the setting passed
 * in at construction. One object implements every stage interface, so each step returns this and
 * the values accumulate on it.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration;

import com.zalmeto.datastudio.sdk.api.step.configuration.CustomStepSettingField;
import com.zalmeto.datastudio.sdk.api.step.configuration.CustomStepSettingFieldBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepSettingType;
import com.zalmeto.datastudio.sdk.testframework.setting.TfwCustomStepSetting;

class DefaultCustomStepSettingFieldBuilder implements CustomStepSettingFieldBuilder,
    CustomStepSettingFieldBuilder.Name, CustomStepSettingFieldBuilder.Required, CustomStepSettingFieldBuilder.Build {
    private String id;
    private String name;
    private boolean required;
    private TfwCustomStepSetting currentCustomStepSetting;
    /**
     * A field whose builder never calls withFieldType gets the TEXTAREA type.
     */
    private StepSettingType type = StepSettingType.TEXTAREA;

    DefaultCustomStepSettingFieldBuilder(TfwCustomStepSetting customStepSetting) {
        this.currentCustomStepSetting = customStepSetting;
    }

    @Override
    public Name withId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public Required withName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public Build withIsRequired(boolean required) {
        this.required = required;
        return this;
    }

    @Override
    public Build withFieldType(StepSettingType type) {
        this.type = type;
        return this;
    }

    @Override
    public CustomStepSettingField build() {
        // Registration on the shared setting happens here as a side effect, and each build call
        // invokes addField again with the current values.
        return currentCustomStepSetting.addField(id, name, required, type);
    }
}
