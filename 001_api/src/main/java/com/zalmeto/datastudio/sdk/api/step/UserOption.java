package com.zalmeto.datastudio.sdk.api.step;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The options a user chose for a step.
 */
public interface UserOption {

    /**
     * Tells whether these options make the step do nothing
     *
     * @return true when the step has no operation to perform
     */
    boolean hasNoOperation();

    /**
     * Tells whether the referenced columns must be reconciled with the step inputs
     *
     * @return true when a column reconciliation is required
     */
    boolean requiresColumnReconciliation();

    /**
     * Maps the referenced column ids to new ids
     *
     * @param inputToIdMap for each input, the map from old column id to new column id
     *
     * @return the options with the ids mapped
     */
    UserOption mapIds(Map<String, Map<String, String>> inputToIdMap);

    /**
     * Gets the ids of the columns referenced from an input
     *
     * @param inputLabel the input label
     *
     * @return the referenced column ids
     */
    Collection<String> retrieveReferencedColumnIds(String inputLabel);

    /**
     * Validates these options against changed input columns
     *
     * @param oldInputColumns the former column ids of each input
     * @param newInputColumns the current column ids of each input
     *
     * @return the validated options
     */
    UserOption validate(Map<String, List<String>> oldInputColumns, Map<String, List<String>> newInputColumns);
}
