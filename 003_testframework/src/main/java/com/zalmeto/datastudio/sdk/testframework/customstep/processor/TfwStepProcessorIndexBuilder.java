/*
 * Entry point for index builders; only row-based indexes can be requested, and each call starts a
 * fresh TfwRowBasedIndex builder chain.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.processor.RowBasedIndex;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorIndex;

public class TfwStepProcessorIndexBuilder implements StepProcessorIndex.Builder
{
    @Override
    public RowBasedIndex.Builder indexTypeRows()
    {
        return new TfwRowBasedIndex.DefaultBuilder();
    }
}
