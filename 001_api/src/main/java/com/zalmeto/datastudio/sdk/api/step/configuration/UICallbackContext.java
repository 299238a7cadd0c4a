package com.zalmeto.datastudio.sdk.api.step.configuration;

import com.zalmeto.datastudio.sdk.api.step.UserOption;

/**
 * Context given to the callbacks the UI runs on a step.
 */
public interface UICallbackContext {

    /**
     * Gets the current user options
     *
     * @return the user options
     */
    UserOption getUserOption();
}
