/*
 * Implements the input label step property for tests, recording which input node it belongs to and
 * whether it is required. Its builder starts at the InputLabelBuilder stage and writes into one
 * property made up front.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty;

import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.InputLabelStepProperty;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.InputLabelStepPropertyBuilder;

/**
 * Input label step property.
 *
 */
class TfwInputLabelStepProperty extends TfwStepPropertyStubMediator<String> implements InputLabelStepProperty {

    /**
     * Null and false until forInputNode and withIsRequired set them.
     */
    private String inputId;
    private boolean isRequired;

    private TfwInputLabelStepProperty(String id) {
        super(id);
    }


    public String getInputId() {
        return this.inputId;
    }

    @Override
    public boolean isRequired() {
        return isRequired;
    }

    /**
     * Public builder entry point; the constructor is private, so the id is fixed only here.
     */
    public static InputLabelStepPropertyBuilder.InputLabelBuilder builder(String id) {
        return new TfwInputLabelStepPropertyBuilder(id);
    }



    public static class TfwInputLabelStepPropertyBuilder implements InputLabelStepPropertyBuilder,
            InputLabelStepPropertyBuilder.InputLabelBuilder {

        private TfwInputLabelStepProperty property;

        TfwInputLabelStepPropertyBuilder(String id) {
            property = new TfwInputLabelStepProperty(id);
        }

        @Override
        public InputLabelStepProperty build() {
            // Returns the same instance on every call, so later with-calls still change a property
            // already built.
            return property;
        }

        @Override
        public InputLabelStepPropertyBuilder withIsRequired(boolean isRequired) {
            property.isRequired = isRequired;
            return this;
        }

        @Override
        public InputLabelStepPropertyBuilder withLabel(String label) {
            return this;
        }

        @Override
        public InputLabelStepPropertyBuilder forInputNode(String inputId) {
            property.inputId = inputId;
            return this;
        }
    }
}
