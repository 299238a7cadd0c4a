package com.zalmeto.datastudio.sdk.testframework.setting;

import com.zalmeto.datastudio.sdk.api.step.configuration.CustomStepSetting;
import com.zalmeto.datastudio.sdk.api.step.configuration.CustomStepSettingField;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepSettingType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of the {@code CustomStepSetting} interface for use in the SDK testing framework.
 */
public class TfwCustomStepSetting implements CustomStepSetting {

    /**
     * Fields keep the order they were added in. Duplicate IDs are not rejected.
     */
    private final List<CustomStepSettingField> fields = new ArrayList<>();

    @Override
    public List<CustomStepSettingField> getFields() {
        // This is a read-only view, not a copy. Later addField calls show through it, but callers
        // cannot change it.
        return Collections.unmodifiableList(fields);
    }

    /**
     * Used to add a new field to the CustomStepSetting.
     *
     * @param id       ID of the field.
     * @param name     Display name of the field.
     * @param required Whether the field is mandatory.
     * @param type     Data type of the field.
     * @return Newly added field's instance.
     */
    public CustomStepSettingField addField(String id, String name, boolean required, StepSettingType type) {
        // No null or duplicate checks are made. Adding the same ID twice gives two entries.
        CustomStepSettingField newField = new Field(id, name, required, type);
        fields.add(newField);
        return newField;
    }

    /**
     * Holder whose values are fixed at construction and returned unchanged.
     */
    static class Field implements CustomStepSettingField {

        private final String id;
        private final String name;
        private final boolean required;
        private final StepSettingType type;

        Field(String id, String name, boolean required, StepSettingType type) {
            this.id = id;
            this.name = name;
            this.required = required;
            this.type = type;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean isRequired() {
            return required;
        }

        public StepSettingType getType() {
            return type;
        }
    }
}
