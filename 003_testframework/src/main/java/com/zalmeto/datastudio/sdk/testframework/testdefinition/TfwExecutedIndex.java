package com.zalmeto.datastudio.sdk.testframework.testdefinition;

import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorIndex;

/**
 * T is the lookup key and U is the value returned for that key.
 */
public interface TfwExecutedIndex<T, U> {
    /**
     * Get the type of this StepProcessorIndex, see {@link StepProcessorIndex.IndexType} for available types.
     *
     * @return Type of this StepProcessorIndex
     */
    StepProcessorIndex.IndexType getType();

    /**
     * The value for a key, computed by the implementation.
     */
    U getIndexValue(T indexKey);

    /**
     * Get the number of projected index values.
     *
     * @return Size of this StepProcessorIndex
     */
    long getSize();
}
