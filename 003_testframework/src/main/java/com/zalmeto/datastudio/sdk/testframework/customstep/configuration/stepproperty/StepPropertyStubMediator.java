package com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty;

import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepProperty;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepPropertyConfig;
import com.zalmeto.datastudio.sdk.api.step.configuration.UICallbackContext;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Implementation of StepProperty interface that can be interpreted by the validation utilities included in the test
 * framework. {@link DefaultStringStepProperty} extends this.
 * @param <T> the type of data expected when update is called
 */
class StepPropertyStubMediator<T> implements StepProperty<T>
{
    /**
     * Also the key under which the value is stored in and read from a UserOptionStub.
     */
    private final String id;
    private boolean isRequired;
    private T defaultValue;
    /**
     * Kept raw because the option type O is chosen per call of setOnValueChanged and cannot be a
     * type parameter of this class.
     */
    private BiFunction onValueChangedHandler;
    private Function<UICallbackContext, T> valueSupplier;

    /**
     * Construct a new StepProperty for the given id
     * @param id the unique identifier for the StepProperty
     */
    StepPropertyStubMediator(String id)
    {
        this.id = id;
    }

    @Override
    public String getId()
    {
        return this.id;
    }

    @Override
    public UserOption onValueChanged(UserOption oldOption, T value)
    {
        // A handler set by the test takes precedence; the stub map update below runs only when
        // none is set.
        if (onValueChangedHandler != null)
        {
            // Unchecked: the handler receives oldOption as it is, so a handler written for another
            // UserOption type fails here with ClassCastException.
            return (UserOption) onValueChangedHandler.apply(oldOption, value);
        }

        // Options of any other type are returned unchanged, since only the stub exposes a value
        // map.
        if (!(oldOption instanceof UserOptionStub))
        {
            return oldOption;
        }

        // Works on a copy so the old option keeps its previous value; setting "name" to "b" leaves
        // oldOption's "name" at "a".
        UserOptionStub newOption = UserOptionStub.copyFrom((UserOptionStub) oldOption);
        newOption.setValue(id, value);
        return newOption;
    }

    /**
     * Retrieve an optional for the StepProperty value that can then be retrieved using the {@link Optional#get()} method
     * @param context The UI callback context instance containing contextual information.
     * @return an optional of the type of StepProperty's value, otherwise, empty optional
     */
    @SuppressWarnings("unchecked")
    public Optional<T> getValue(UICallbackContext context)
    {
        // A supplier, when set, wins over any value stored in the context's user option.
        if (valueSupplier != null)
        {
            return Optional.ofNullable(valueSupplier.apply(context));
        }

        if (!(context.getUserOption() instanceof UserOptionStub))
        {
            return Optional.empty();
        }

        // The cast is unchecked; a stored value of another type fails only where the caller uses
        // it.
        return Optional.ofNullable((T) ((UserOptionStub) context.getUserOption()).getValue(id));
    }

    /**
     * Unsupported Method, hence throws UnsupportedOperationException
     * @return nothing, throws UnsupportedOperationException
     */
    public StepPropertyConfig createConfig() {
        throw new UnsupportedOperationException();
    }

    /**
     * Sets the onValueChangedHandler for testing purposes
     * @param onValueChanged the onValueChangedHandler for testing purposes
     * @param <O> the type of the UserOption
     */
    <O extends UserOption> void setOnValueChanged(BiFunction<O, T, O> onValueChanged) {
        this.onValueChangedHandler = onValueChanged;
    }

    /**
     * Sets the valueSupplier for testing purposes
     * @param valueSupplier the valueSupplier for testing purposes
     */
    void setValueSupplier(Function<UICallbackContext, T> valueSupplier) {
        this.valueSupplier = valueSupplier;
    }

    /**
     * Retrieves whether the StepProperty is required
     * @return whether the StepProperty is required
     */
    public boolean isRequired() {
        return isRequired;
    }

    /**
     * Validates the state of the StepProperty
     * @param context The UI callback context instance containing contextual information.
     * @return an empty list as nothing is done in validation here, it is just implemented
     */
    public List<String> validateState(UICallbackContext context) {
        return Collections.emptyList();
    }

    /**
     * Sets whether the StepProperty is required
     * @param required whether the StepProperty is required
     */
    public void setRequired(boolean required) {
        isRequired = required;
    }

    /**
     * Returns an optional for the default value of the StepProperty
     * @return an optional for the default value of the StepProperty
     */
    @Override
    public Optional<T> getDefaultValue() {
        // Same as Optional.ofNullable: a null default reads as absent.
        return defaultValue == null ? Optional.empty() : Optional.of(defaultValue);
    }

    /**
     * Sets the default value of the StepProperty
     * @param defaultValue the default value of the StepProperty
     */
    public void setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
