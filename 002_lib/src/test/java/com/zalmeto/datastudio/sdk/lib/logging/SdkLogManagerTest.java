/*
 * Checks that SdkLogManager.getLogger names the logger after the canonical name of the definition
 * type passed in, here a nested interface.
 */
package com.zalmeto.datastudio.sdk.lib.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalmeto.datastudio.sdk.api.CustomDefinition;

import org.junit.jupiter.api.Test;

class SdkLogManagerTest {

    interface SomeDefinition extends CustomDefinition {
    }

    @Test
    void loggerIsNamedAfterTheDefinitionWithoutAppenderManager() {
        assertEquals(SomeDefinition.class.getCanonicalName(), SdkLogManager.getLogger(SomeDefinition.class).getName());
    }
}
