package com.zalmeto.datastudio.sdk.api.step.processor;

/**
 * Output cell builder
 */
public interface OutputCellBuilder {

    /**
     * Sets the cell value
     *
     * @param value the value
     *
     * @return the style or final builder
     */
    StyleAndBuilder withValue(Object value);

    /**
     * Style builder stage
     */
    interface Style {

        /**
         * Sets the cell style
         *
         * @param style the style
         *
         * @return the final builder
         */
        Builder withStyle(CustomValueStyle style);
    }

    /**
     * Final builder stage
     */
    interface Builder {

        /**
         * Builds the output cell
         *
         * @return the output cell
         */
        OutputCell build();
    }

    /**
     * Stage that sets the style or builds the cell
     */
    interface StyleAndBuilder extends Style, Builder {
    }
}
