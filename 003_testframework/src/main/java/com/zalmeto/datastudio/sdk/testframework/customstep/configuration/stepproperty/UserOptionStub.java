package com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty;

import com.zalmeto.datastudio.sdk.api.step.UserOption;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of {@link UserOption} interface that can be interpreted by the validation utilities included in the test
 * framework. Used by {@link StepPropertyStubMediator}.
 * This UserOption implementation is the Data Studio side representation of the user's config choices
 * for any given input step property parameters.
 * <p>
 * When validating an SDK plugin the developer should ensure that valid values in at least "optionItems" are specified within the test classes
 */
public class UserOptionStub implements UserOption {

    /**
     * Keyed by step property id; a later setValue with the same id replaces the earlier value.
     */
    final Map<String, ValueContainer<?>> optionItems;

    /**
     * Public constructor for initializing the underlying map
     */
    public UserOptionStub(){
        this.optionItems = new HashMap<>();
    }

    /**
     * Generic method to add new custom option items based on string ID and corresponding value.
     * @param id identification key for the value
     * @param value option item
     * @param <T> type of option item
     */
    public <T> void setValue(String id, T value){
        // Each value is wrapped in its own container, so a stored null still occupies the key in
        // the map.
        optionItems.put(id, new ValueContainer<>(value));
    }

    /**
     * Generic type method for retrieving the corresponding value of an option item given the string ID key
     * @param id key identifying the required corresponding option value
     * @param <T> type of option value to be retrieved
     * @return typed option item value stored in the corresponding key of the optionItems map
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(String id){
        // Returns null both for an unknown id and for an id stored with null. The cast is
        // unchecked, so a type mismatch surfaces at the caller.
        return optionItems.get(id) != null ? (T) optionItems.get(id).value : null;
    }

    /**
     * Builds a new UserOptionStub object with the copied key value pairs from the UserOptionStub that is passed in as a
     * parameter
     * @param userOptionStub the UserOptionStub to be copied from
     * @return a new UserOptionStub object with the copied key value pairs from the parameter UserOptionStub
     */
    static UserOptionStub copyFrom(UserOptionStub userOptionStub) {
        // Copies the map entries, not the value objects: both stubs then refer to the same values,
        // but a setValue on one does not affect the other.
        UserOptionStub option = new UserOptionStub();
        userOptionStub.optionItems.forEach((key, value) -> option.setValue(key, value.value));
        return option;
    }

    @Override
    public boolean hasNoOperation() {
        return false;
    }

    @Override
    public boolean requiresColumnReconciliation() {
        return false;
    }

    @Override
    public UserOption mapIds(Map<String, Map<String, String>> inputToIdMap) {
        return null;
    }

    @Override
    public Collection<String> retrieveReferencedColumnIds(String inputLabel) {
        return null;
    }

    @Override
    public UserOption validate(Map<String, List<String>> oldInputColumns, Map<String, List<String>> newInputColumns) {
        return null;
    }

    /**
     * Private ValueContainer type class for storing the corresponding options
     * @param <T> the type of option object that can be inserted to the ValueContainer
     */
    private class ValueContainer<T> {
        private T value;

        ValueContainer(T value){
            this.value = value;
        }
    }
}
