package com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties;

import java.util.List;

/**
 * Builder of the items offered by a custom chooser
 */
public interface CustomChooserItemBuilder {

    /**
     * Adds an item
     *
     * @param displayName the name shown in the UI
     * @param value       the item value
     *
     * @return the item builder
     */
    CustomChooserItemBuilder add(String displayName, String value);

    /**
     * Builds the list of items
     *
     * @return the items
     */
    List<CustomChooserItem> build();
}
