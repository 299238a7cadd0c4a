package com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty;

import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.CustomChooserItem;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.CustomChooserItemBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple builder for creating a list of custom chooser items. Intended to be built by calling
 * TfwCustomChooserItemBuilderFactory.createBuilder().
 * @see TfwCustomChooserItemBuilderFactory for factory to create the builder.
 */
public class TfwCustomChooserItemBuilder implements CustomChooserItemBuilder {

    /**
     * Keeps insertion order and keeps duplicates. Adding the same display name twice gives two
     * items.
     */
    private final List<CustomChooserItem> customChooserItems = new ArrayList<>();

    @Override
    public CustomChooserItemBuilder add(final String displayName, final String value) {
        this.customChooserItems.add(new TfwCustomChooserItem(displayName, value));
        return this;
    }

    public List<CustomChooserItem> build() {
        // Returns the live list, so later add calls also show up in a list returned earlier.
        return this.customChooserItems;
    }
}
