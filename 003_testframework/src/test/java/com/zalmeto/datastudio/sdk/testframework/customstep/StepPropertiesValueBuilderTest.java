/*
 * Runs one custom step with five properties, one of each kind, and checks which values the step
 * sees when a test sets them through StepPropertiesValueBuilder. The step's layout names its first
 * output column after the "name" property. Its processor writes all five property values into one
 * "Values" cell, so a single output row shows the whole state. One test sets every property. The
 * other tries only unknown ids and expects each setter to throw while the built options keep the
 * declared defaults.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zalmeto.datastudio.sdk.api.CustomTypeMetadata;
import com.zalmeto.datastudio.sdk.api.CustomTypeMetadataBuilder;
import com.zalmeto.datastudio.sdk.api.step.CustomStepDefinition;
import com.zalmeto.datastudio.sdk.api.step.UserOption;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfiguration;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfigurationBuilder;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessor;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorBuilder;
import com.zalmeto.datastudio.sdk.testframework.TestResult;
import com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty.TfwUserOptionStub;
import com.zalmeto.datastudio.sdk.testframework.datasource.DataSourcesBuilder;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;
import com.zalmeto.datastudio.sdk.testframework.setting.TestSetting;
import com.zalmeto.datastudio.sdk.testframework.testdefinition.TestStep;
import com.zalmeto.datastudio.sdk.testframework.testdefinition.TestSuite;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class StepPropertiesValueBuilderTest {

    /**
     * One property of each kind. The layout names a column after the "name" value and the
     * processor puts every property value, in declaration order, into the "Values" cell.
     */
    public static class PropertyStep implements CustomStepDefinition {

        @Override
        public CustomTypeMetadata createMetadata(CustomTypeMetadataBuilder metadataBuilder) {
            return metadataBuilder.withName("Property step").withDescription("Reads its properties")
                .withMajorVersion(1).withMinorVersion(0).withPatchVersion(0)
                .withDeveloper("Developer").withLicense("License").build();
        }

        @Override
        public StepConfiguration createConfiguration(StepConfigurationBuilder configurationBuilder) {
            // The layout reads the name property when it is built and calls the column "none" when
            // there is no value; only limit declares a default, 5.
            return configurationBuilder
                .withNodes(nodes -> nodes.addInputNode("input").addOutputNode("output").build())
                .withStepProperties(properties -> properties
                    .addStepProperty(p -> p.asString("name")
                        .withOnValueChanged((TfwUserOptionStub option, String value) -> {
                            // Stores the name upper-cased, so "alice" reaches the layout and the
                            // processor as "ALICE".
                            option.setValue("name", value.toUpperCase());
                            return option;
                        })
                        .build())
                    .addStepProperty(p -> p.asNumber("limit").withDefaultValue(5).build())
                    .addStepProperty(p -> p.asBoolean("flag").build())
                    .addStepProperty(p -> p.asColumnChooser("columns").forInputNode("input").build())
                    .addStepProperty(p -> p.asCustomChooser("choice").withAllowValuesProvider(c -> List.of("a", "b")).build())
                    .build())
                .withOutputLayouts(layouts -> layouts
                    .forOutputNode("output", columns -> columns
                        .addColumns(context -> List.of(context.createNewColumn(context.<String>getStepPropertyValue("name").orElse("none"))))
                        .addColumn("Values")
                        .build())
                    .build())
                .build();
        }

        @Override
        public StepProcessor createProcessor(StepProcessorBuilder processorBuilder) {
            return processorBuilder
                .forOutputNode("output", (context, columnManager) -> {
                    // The values come out in the fixed order name, limit, flag, columns, choice,
                    // and a property with no value becomes null, so the list can hold nulls.
                    columnManager.onValue("Values", row -> Stream.of("name", "limit", "flag", "columns", "choice")
                        .map(id -> context.getStepPropertyValue(id).orElse(null))
                        .collect(Collectors.toList()));
                    return 1;
                })
                .build();
        }
    }

    /**
     * Builds the step with the given property values and runs it with a default setting and one
     * input source, "input", whose single column holds the value 1; it returns what node "output"
     * produced.
     */
    private static TestResult run(Function<StepPropertiesValueBuilder, UserOption> values) {
        TestStep testStep = TestStep.builder()
            .loadCustomStep(loader -> loader.fromStepDefinition(new PropertyStep()))
            .withPropertyValue(values)
            .build();
        return TestSuite.builder()
            .withTestSetting(TestSetting.builder().build())
            .withDataSource(DataSourcesBuilder.builder()
                .addDataSource(source -> source.withInputNodeId("input").addColumn("id", "Id", List.of(1)).build())
                .build())
            .withTestStep(testStep)
            .build()
            .executeTest("output");
    }

    @Test
    void valuesReachTheOptionsThroughEachPropertysOnValueChanged() {
        TestResult result = run(values -> values
            .setStringStepPropertyValue("name", "alice")
            .setNumberStepPropertyValue("limit", 7)
            .setBooleanStepPropertyValue("flag", true)
            .setColumnChooserStepPropertyValue("columns", List.of(1, 0))
            .setCustomChooserStepPropertyValue("choice", List.of("b"))
            .build());

        // The column is named ALICE, so the layout saw the value that onValueChanged had already
        // upper-cased.
        assertEquals(List.of("ALICE", "Values"), result.getColumns());
        // The column chooser's list comes back as given, 1 then 0.
        assertEquals(Arrays.asList("ALICE", 7, true, List.of(1, 0), List.of("b")), result.getValue("Values", 0));
    }

    @Test
    void unknownPropertyIdThrowsAndLeavesTheDefaults() {
        TestResult result = run(values -> {
            // Each setter throws for an id the step does not declare, and the builder can still be
            // used afterwards.
            assertThrows(SDKTestException.class, () -> values.setStringStepPropertyValue("missing", "x"));
            assertThrows(SDKTestException.class, () -> values.setNumberStepPropertyValue("missing", 1));
            assertThrows(SDKTestException.class, () -> values.setBooleanStepPropertyValue("missing", true));
            assertThrows(SDKTestException.class, () -> values.setColumnChooserStepPropertyValue("missing", List.of(0)));
            assertThrows(SDKTestException.class, () -> values.setCustomChooserStepPropertyValue("missing", List.of("a")));
            return values.build();
        });

        // With no name value, the layout falls back to "none".
        assertEquals(List.of("none", "Values"), result.getColumns());
        // Only limit has a default; Arrays.asList is used because List.of rejects the null
        // entries.
        assertEquals(Arrays.asList(null, 5, null, null, null), result.getValue("Values", 0));
    }
}
