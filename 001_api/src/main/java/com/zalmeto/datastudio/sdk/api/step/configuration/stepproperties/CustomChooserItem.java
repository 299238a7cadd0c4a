package com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties;

/**
 * An item offered by a custom chooser, made of a display name and a value.
 */
public interface CustomChooserItem {
}
