package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfiguration;
import com.zalmeto.datastudio.sdk.api.step.processor.OutputCell;
import com.zalmeto.datastudio.sdk.api.step.processor.OutputCellBuilder;
import com.zalmeto.datastudio.sdk.api.step.processor.OutputColumnManager;
import com.zalmeto.datastudio.sdk.api.step.processor.ProcessorInputContext;
import com.zalmeto.datastudio.sdk.api.step.processor.RowBasedIndex;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessor;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorContext;
import com.zalmeto.datastudio.sdk.testframework.setting.TestSetting;
import com.zalmeto.datastudio.sdk.testframework.testdefinition.TfwExecutedIndex;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiFunction;
import java.util.function.LongFunction;

/**
 * Internal factory for {@link StepProcessor} components.
 */
public final class ProcessorComponentFactory {

  /**
   * Only the static factory methods are used; no instance is ever created.
   */
  private ProcessorComponentFactory() {
  }

  /**
   * Creates an instance of {@link StepProcessorContext}.
   *
   * @param inputContextMap    a map of {@link ProcessorInputContext}s
   * @param testSetting        all test settings
   * @param stepConfiguration  step configuration
   * @param userOption         all user options
   * @param processor          processor instance
   * @param stepSettings       settings specific to the custom step
   * @param executedFlag       whether or not processTestUnit have completed
   * @param executedIndexes    executedIndexMap
   * @return new {@link StepProcessorContext}
   */
  public static StepProcessorContext newStepProcessorContext(
      Map<String, ProcessorInputContext> inputContextMap, TestSetting testSetting,
      StepConfiguration stepConfiguration,
      UserOption userOption, StepProcessor processor, Map<String, Object> stepSettings, AtomicBoolean executedFlag,
      Map<String, TfwExecutedIndex> executedIndexes) {
    // All arguments are passed straight through, in the same order, to the context constructor.
    // This method adds no checks and no defaults.
    return new TfwStepProcessorContext(inputContextMap, testSetting, stepConfiguration, userOption, processor,
        stepSettings, executedFlag, executedIndexes);
  }

  /**
   * Creates an instance of {@link OutputColumnManager} that registers evaluators into the provided maps.
   *
   * @param outputFieldNameFunctions a map which contains the column name -> function which return the value at the
   *                                 specified row
   * @param styledFunctions          a map which contains the column name -> function which return the evaluated styled
   *                                 value at the specified row
   * @return new {@link OutputColumnManager}
   */
  public static OutputColumnManager newOutputColumnManager(Map<String, LongFunction<?>> outputFieldNameFunctions,
                                                           Map<String, BiFunction<Long, OutputCellBuilder, OutputCell>>
                                                               styledFunctions) {
    // The given maps are filled in place. Each onValue call on the returned manager puts a wrapped
    // evaluator under the column name, so the caller reads the registered evaluators from these
    // same map objects. Plain evaluators go into the first map and styled evaluators into the
    // second.
    return new TfwOutputColumnManager(outputFieldNameFunctions, styledFunctions);
  }

  /**
   * Creates an instance of {@link RowBasedIndex.ValueContext} which wraps all the necessary parameter for
   * {@link RowBasedIndex.ValueContext}
   * <p>
   * This will be internally used and the users of this library will not need to use this method.
   *
   * @param inputContextMap   a map of {@link ProcessorInputContext}s
   * @param userOption        all user options
   * @param stepSettings      settings specific to the custom step
   * @param stepConfiguration step configuration
   * @return a new instance of {@link TfwRowBasedIndex.TfwValueContext}
   */
  public static RowBasedIndex.ValueContext newRowBasedIndexValueContext(
      Map<String, ProcessorInputContext> inputContextMap, UserOption userOption,
      Map<String, Object> stepSettings, StepConfiguration stepConfiguration) {
    // A plain pass-through. Unlike the processor context, the value context receives no test
    // setting, processor or executed state.
    return new TfwRowBasedIndex.TfwValueContext(inputContextMap, userOption, stepSettings, stepConfiguration);
  }
}
