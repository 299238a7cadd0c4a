package com.zalmeto.datastudio.sdk.api.step.processor;

/**
 * Function computing the data of an output node.
 */
public interface StepProcessorFunction {

    /**
     * Registers the output column functions and gives the output row count
     *
     * @param context       the processor context
     * @param columnManager the output column manager
     *
     * @return the number of output rows
     */
    long execute(StepProcessorContext context, OutputColumnManager columnManager);
}
