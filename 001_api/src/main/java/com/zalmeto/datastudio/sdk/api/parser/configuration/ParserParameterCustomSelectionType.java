package com.zalmeto.datastudio.sdk.api.parser.configuration;

/**
 * The way a parser parameter chosen among a list of values is displayed in the UI.
 */
public enum ParserParameterCustomSelectionType {

    /**
     * A drop-down list
     */
    DROPDOWN,

    /**
     * A group of radio buttons
     */
    RADIO_BUTTON
}
