package com.zalmeto.datastudio.sdk.api.parser.processor;

/**
 * Action that may throw a checked exception.
 *
 * @param <E> the type of the exception thrown
 */
public interface ThrowingRunnable<E extends Exception> {

    /**
     * Runs the action
     *
     * @throws E when the action fails
     */
    void run() throws E;
}
