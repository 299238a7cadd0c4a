package com.zalmeto.datastudio.sdk.api.step.configuration;

import java.util.List;

/**
 * Setting of a custom step, made of fields.
 */
public interface CustomStepSetting {

    /**
     * Gets the setting fields
     *
     * @return the fields
     */
    List<CustomStepSettingField> getFields();
}
