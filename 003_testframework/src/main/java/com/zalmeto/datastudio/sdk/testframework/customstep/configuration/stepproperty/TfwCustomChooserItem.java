/*
 * Chooser item that stores a display name and a value as passed, through a package-private
 * constructor.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty;

import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.CustomChooserItem;

/**
 * {@link CustomChooserItem} implementation created by TfwCustomChooserItemBuilder.
 */
class TfwCustomChooserItem implements CustomChooserItem {

    private final String displayName;
    private final String value;

    /**
     * Neither argument is checked, so nulls are kept.
     */
    TfwCustomChooserItem(final String displayName, final String value) {
        this.displayName = displayName;
        this.value = value;
    }
}
