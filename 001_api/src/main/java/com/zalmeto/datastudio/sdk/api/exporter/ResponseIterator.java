package com.zalmeto.datastudio.sdk.api.exporter;

import java.util.Iterator;

/**
 * Iterator type to use in sequence iteration.
 *
 * @param <T> The response message type
 */
public interface ResponseIterator<T> extends Iterator<T> {
    /**
     * Adds the next response coming from source.
     *
     * @param next The message to add as next response
     */
    void addNext(T next);
}
