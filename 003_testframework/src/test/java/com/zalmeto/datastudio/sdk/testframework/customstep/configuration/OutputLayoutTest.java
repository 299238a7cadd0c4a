/*
 * Tests how the output layout of a custom step is built from each kind of column source.
 * LayoutStep joins five sources on its single output node: all left-input columns, right-input
 * columns tagged "key", chooser picks, a column named by a step setting, and a fixed column. The
 * run helpers feed two fixed data sources and optional chooser values and settings through
 * TestSuite, then read back the output column names and values. The second test also reverses the
 * data-source list to check that sources are matched to input nodes by their node id, not by list
 * position.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalmeto.datastudio.sdk.api.CustomTypeMetadata;
import com.zalmeto.datastudio.sdk.api.CustomTypeMetadataBuilder;
import com.zalmeto.datastudio.sdk.api.step.CustomStepDefinition;
import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfiguration;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfigurationBuilder;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessor;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorBuilder;
import com.zalmeto.datastudio.sdk.testframework.TestResult;
import com.zalmeto.datastudio.sdk.testframework.customstep.StepPropertiesValueBuilder;
import com.zalmeto.datastudio.sdk.testframework.datasource.DataSource;
import com.zalmeto.datastudio.sdk.testframework.datasource.DataSourcesBuilder;
import com.zalmeto.datastudio.sdk.testframework.setting.TestSetting;
import com.zalmeto.datastudio.sdk.testframework.testdefinition.TestStep;
import com.zalmeto.datastudio.sdk.testframework.testdefinition.TestSuite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

/**
 * Each test builds a fresh LayoutStep through the run helpers, so the tests share no state.
 */
class OutputLayoutTest {

    /**
     * Lays out its output from every kind of column source: all of the first input, the second
     * input's columns tagged "key", the columns chosen in "pick", a column named by the "title"
     * setting, and a plain column.
     */
    public static class LayoutStep implements CustomStepDefinition {

        @Override
        public CustomTypeMetadata createMetadata(CustomTypeMetadataBuilder metadataBuilder) {
            return metadataBuilder.withName("Layout step").withDescription("Builds its layout")
                .withMajorVersion(1).withMinorVersion(0).withPatchVersion(0)
                .withDeveloper("Developer").withLicense("License").build();
        }

        /**
         * The order of the addColumns/addColumn calls fixes the column order that the tests
         * assert. Left-input columns come first and "Plain" comes last.
         */
        @Override
        public StepConfiguration createConfiguration(StepConfigurationBuilder configurationBuilder) {
            return configurationBuilder
                .withNodes(nodes -> nodes.addInputNode("left").addInputNode("right").addOutputNode("output").build())
                .withStepProperties(properties -> properties
                    .addStepProperty(p -> p.asColumnChooser("pick").forInputNode("right").build())
                    .build())
                .withOutputLayouts(layouts -> layouts
                    .forOutputNode("output", columns -> columns
                        .addColumns(context -> context.getInputContext("left").getColumns())
                        .addColumns(context -> context.getInputContext("right").getColumnsByTag("key"))
                        .addColumns(context -> context.getColumnFromChooserValues("pick"))
                        .addColumns(context -> List.of(context.createNewColumn(
                            context.getStepSettingFieldValueAsString("title").orElse("Untitled"))))
                        .addColumn("Plain")
                        .build())
                    .build())
                .build();
        }

        @Override
        public StepProcessor createProcessor(StepProcessorBuilder processorBuilder) {
            // The output has as many rows as the left input, which is two rows in every run here.
            return processorBuilder
                .forOutputNode("output", (context, columnManager) -> context.getInputContext("left").orElseThrow().getRowCount())
                .build();
        }
    }

    /**
     * Keeps the data sources in node order; only the second test needs the reversed order.
     */
    private static TestResult run(Function<StepPropertiesValueBuilder, UserOption> values, TestSetting setting) {
        return run(values, setting, false);
    }

    /**
     * rightFirst reverses the data-source list before it reaches the suite, so the step sees its
     * inputs in the opposite order.
     */
    private static TestResult run(Function<StepPropertiesValueBuilder, UserOption> values, TestSetting setting,
                                  boolean rightFirst) {
        // The built list is copied into an ArrayList because Collections.reverse needs a list it
        // can change in place.
        List<DataSource> dataSources = new ArrayList<>(DataSourcesBuilder.builder()
            .addDataSource(source -> source.withInputNodeId("left")
                .addColumn("name", "Name", List.of("a", "b"))
                .build())
            .addDataSource(source -> source.withInputNodeId("right")
                .addColumn("code", "Code", List.of("c1", "c2"), List.of("key"))
                .addColumn("note", "Note", List.of("n1", "n2"))
                .addColumn("id", "Id", List.of(1, 2), List.of("key", "other"))
                .build())
            .build());
        if (rightFirst) {
            Collections.reverse(dataSources);
        }
        TestStep testStep = TestStep.builder()
            .loadCustomStep(loader -> loader.fromStepDefinition(new LayoutStep()))
            .withPropertyValue(values)
            .build();
        // executeTest("output") runs the step and returns the result for that output node only.
        return TestSuite.builder()
            .withTestSetting(setting)
            .withDataSource(dataSources)
            .withTestStep(testStep)
            .build()
            .executeTest("output");
    }

    @Test
    void layoutTakesColumnsFromInputsTagsChooserAndSetting() {
        // The picks are positions in the right input's columns, chosen in the given order. Index 1
        // is "Note" and index 0 is "Code", so the chooser adds "Note", "Code".
        TestResult result = run(
            values -> values.setColumnChooserStepPropertyValue("pick", List.of(1, 0)).build(),
            TestSetting.builder().setStepSetting("title", "Total").build());

        // Traced: "Name" (all of left), "Code", "Id" (tagged key), "Note", "Code" (picks), "Total"
        // (title setting), "Plain". "Code" appears twice, so the same input column can enter the
        // layout through two sources.
        assertEquals(List.of("Name", "Code", "Id", "Note", "Code", "Total", "Plain"), result.getColumns());
        // Row index 1 holds the second value of each input column, so "b" from left and "n2" from
        // right.
        assertEquals("b", result.getValue("Name", 1));
        assertEquals("n2", result.getValue("Note", 1));
    }

    @Test
    void layoutWithoutChooserValuesOrSettingLeavesThemOut() {
        // With no chooser values, the chooser adds no columns. With no title setting, the created
        // column falls back to "Untitled".
        TestResult result = run(values -> values.build(), TestSetting.builder().build());

        assertEquals(List.of("Name", "Code", "Id", "Untitled", "Plain"), result.getColumns());

        // Data sources given out of input node order still feed their own nodes.
        result = run(values -> values.build(), TestSetting.builder().build(), true);
        assertEquals(List.of("Name", "Code", "Id", "Untitled", "Plain"), result.getColumns());
    }
}
