package com.zalmeto.datastudio.sdk.testframework.customparser;

/**
 * Provide parameter keys reserved by the test framework.
 */
class ParserParameterKey {

    /**
     * Holds constants only and is never instantiated.
     */
    private ParserParameterKey() {
    }

    /**
     * The parameter ID for the locale property.
     */
    static final String LOCALE = "localeName";
}
