package com.zalmeto.datastudio.sdk.api.parser.configuration;

/**
 * The way a parser parameter is displayed in the UI.
 */
public enum ParserParameterDisplayType {

    /**
     * A text field
     */
    TEXT,

    /**
     * A number field
     */
    NUMBER,

    /**
     * A checkbox
     */
    CHECKBOX
}
