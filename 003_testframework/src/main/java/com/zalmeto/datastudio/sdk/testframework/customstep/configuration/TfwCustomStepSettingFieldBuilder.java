/*
 * Collects one setting field's id, name, required flag and type through chained calls, then
 * registers the field on the shared TfwCustomStepSetting when build is called. The returned
 * interface types (Name, Required, Build) order the calls as id, then name, then required flag,
 * with the field type optional before build.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration;

import com.zalmeto.datastudio.sdk.api.step.configuration.CustomStepSettingField;
import com.zalmeto.datastudio.sdk.api.step.configuration.CustomStepSettingFieldBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepSettingType;
import com.zalmeto.datastudio.sdk.testframework.setting.TfwCustomStepSetting;

/**
 * {@link CustomStepSettingFieldBuilder} implementation.
 */
class TfwCustomStepSettingFieldBuilder implements CustomStepSettingFieldBuilder, CustomStepSettingFieldBuilder.Name,
    CustomStepSettingFieldBuilder.Required, CustomStepSettingFieldBuilder.Build {

    private String id;
    private String name;
    private boolean required;
    private TfwCustomStepSetting currentCustomStepSetting;
    /**
     * The type stays TEXTAREA unless withFieldType is called before build.
     */
    private StepSettingType type = StepSettingType.TEXTAREA;

    /**
     * Constructor giving current field data.
     *
     * @param customStepSetting that holds the field data
     */
    TfwCustomStepSettingFieldBuilder(TfwCustomStepSetting customStepSetting) {

        currentCustomStepSetting = customStepSetting;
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

        // The field reaches the setting only here, so a builder that never gets to build leaves
        // the setting unchanged; the setting itself creates and returns the field.
        return this.currentCustomStepSetting.addField(id, name, required, type);
    }
}
