package com.zalmeto.datastudio.sdk.api.parser.processor;

/**
 * Supplier of a value that may throw a checked exception.
 *
 * @param <T> the type of the supplied value
 * @param <E> the type of the exception thrown
 */
public interface ThrowingSupplier<T, E extends Exception> {

    /**
     * Gets the value
     *
     * @return the value
     *
     * @throws E when the value cannot be supplied
     */
    T get() throws E;
}
