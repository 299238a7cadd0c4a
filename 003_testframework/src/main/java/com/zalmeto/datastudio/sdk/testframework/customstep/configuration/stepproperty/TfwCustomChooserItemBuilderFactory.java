package com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty;

/**
 * Factory for creating instances of TfwCustomChooserItemBuilder.
 * @see TfwCustomChooserItemBuilder for the created object.
 */
public final class TfwCustomChooserItemBuilderFactory {

    /**
     * Private, because the class only offers the static factory method.
     */
    private TfwCustomChooserItemBuilderFactory() {
    }

    /**
     * @return an instance of TfwCustomChooserItemBuilder.
     */
    public static TfwCustomChooserItemBuilder createBuilder() {
        // Each call makes a new builder, so item lists are never shared between callers.
        return new TfwCustomChooserItemBuilder();
    }
}
