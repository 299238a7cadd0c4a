/*
 * A simple map-backed UserOption for tests, storing one value per property id. Step properties
 * read it through getValue. On a change, they copy it with copyFrom and write the new value, so
 * earlier options stay unchanged.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty;

import com.zalmeto.datastudio.sdk.api.step.UserOption;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TfwUserOptionStub implements UserOption {

  /**
   * Each value is wrapped, so a stored null still counts as a present key. getValue returns null
   * for it, the same as for a missing id.
   */
  final Map<String, ValueContainer<?>> optionItems = new HashMap<>();

  public <T> void setValue(String id, T value) {
    optionItems.put(id, new ValueContainer<>(value));
  }

  /**
   * The cast is unchecked, so asking for the wrong type fails only where the caller uses the
   * result.
   */
  public <T> T getValue(String id) {
    return optionItems.get(id) != null ? (T) optionItems.get(id).value : null;
  }

  /**
   * Copies the map entries but not the values themselves, so mutable values are shared between the
   * two options.
   */
  static TfwUserOptionStub copyFrom(TfwUserOptionStub other) {
    TfwUserOptionStub option = new TfwUserOptionStub();
    other.optionItems.forEach((key, value) -> option.setValue(key, value.value));
    return option;
  }

  public boolean hasNoOperation() {
    return false;
  }

  public boolean requiresColumnReconciliation() {
    return false;
  }

  public UserOption mapIds(Map<String, Map<String, String>> inputToIdMap) {
    return null;
  }

  public Collection<String> retrieveReferencedColumnIds(String inputLabel) {
    return Collections.emptyList();
  }

  public UserOption validate(Map<String, List<String>> oldInputColumns, Map<String, List<String>> newInputColumns) {
    return null;
  }

  private class ValueContainer<T> {

    private T value;

    ValueContainer(T value) {
      this.value = value;
    }
  }
}
