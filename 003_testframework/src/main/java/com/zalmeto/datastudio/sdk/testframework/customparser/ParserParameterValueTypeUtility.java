/*
 * Maps each ParserParameterValueType to the Java type a test must supply for it; DefaultTestParser
 * uses the class name in its type mismatch message.
 */
package com.zalmeto.datastudio.sdk.testframework.customparser;

import com.zalmeto.datastudio.sdk.api.parser.configuration.ParserParameterValueType;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

class ParserParameterValueTypeUtility {

    private ParserParameterValueTypeUtility() {
    }

    /**
     * INTEGER maps to long.class because the builder accepts integer values through its long
     * overload; a constant not listed here throws SDKTestException.
     */
    static Class getExpectedType(ParserParameterValueType definedValueType) {
        switch (definedValueType) {
            case STRING: return String.class;
            case BOOLEAN: return boolean.class;
            case INTEGER: return long.class;
            case CHARACTER: return char.class;
            default: throw new SDKTestException(String.format("ParserParameterValueType: %s is not supported",
                        definedValueType));
        }
    }
}
