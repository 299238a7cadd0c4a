/*
 * Runs one custom step end to end through the test framework. AmountStep declares one input node
 * and one output node, lays out the output as the input columns plus two new ones, and fills those
 * per row from the amount column. The test builds a three-row data source, loads the step from its
 * definition and runs the suite for the output node. It then checks the row count, headers, values
 * and cell styles, and what lookups outside the result give.
 */
package com.zalmeto.datastudio.sdk.testframework.testdefinition;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zalmeto.datastudio.sdk.api.CustomTypeMetadata;
import com.zalmeto.datastudio.sdk.api.CustomTypeMetadataBuilder;
import com.zalmeto.datastudio.sdk.api.step.CustomStepDefinition;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfiguration;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfigurationBuilder;
import com.zalmeto.datastudio.sdk.api.step.processor.CustomValueStyle;
import com.zalmeto.datastudio.sdk.api.step.processor.InputColumn;
import com.zalmeto.datastudio.sdk.api.step.processor.ProcessorInputContext;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessor;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorBuilder;
import com.zalmeto.datastudio.sdk.testframework.TestResult;
import com.zalmeto.datastudio.sdk.testframework.datasource.DataSource;
import com.zalmeto.datastudio.sdk.testframework.datasource.DataSourcesBuilder;
import com.zalmeto.datastudio.sdk.testframework.setting.TestSetting;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;

class TestSuiteTest {

    /**
     * Passes its input through and adds a doubled amount and a styled flag.
     */
    public static class AmountStep implements CustomStepDefinition {

        @Override
        public CustomTypeMetadata createMetadata(CustomTypeMetadataBuilder metadataBuilder) {
            return metadataBuilder.withName("Amount step").withDescription("Doubles amounts")
                .withMajorVersion(1).withMinorVersion(0).withPatchVersion(0)
                .withDeveloper("Developer").withLicense("License").build();
        }

        @Override
        public StepConfiguration createConfiguration(StepConfigurationBuilder configurationBuilder) {
            // The output layout copies every input column in order and then appends Doubled and
            // Large, which yields the four headers the test expects.
            return configurationBuilder
                .withNodes(nodes -> nodes.addInputNode("input").addOutputNode("output").build())
                .withStepProperties(properties -> properties.build())
                .withOutputLayouts(layouts -> layouts
                    .forOutputNode("output", columns -> columns
                        .addColumns(context -> context.getInputContext("input").getColumns())
                        .addColumn("Doubled")
                        .addColumn("Large")
                        .build())
                    .build())
                .build();
        }

        @Override
        public StepProcessor createProcessor(StepProcessorBuilder processorBuilder) {
            return processorBuilder
                .forOutputNode("output", (context, columnManager) -> {
                    // orElseThrow makes the processor fail at once if the input node id does not
                    // match the one declared in the configuration.
                    ProcessorInputContext input = context.getInputContext("input").orElseThrow();
                    // Index 1 is the second input column, amount, so the step needs at least two
                    // input columns.
                    InputColumn amount = input.getColumns().get(1);
                    // Each row's amount is read as a BigDecimal and doubled; for row 1 the amount
                    // 20 gives 40.
                    columnManager.onValue("Doubled", row -> amount.getValueAt(row).<BigDecimal>toObject().multiply(BigDecimal.valueOf(2)));
                    columnManager.onValue("Large", (row, cell) -> {
                        // The comparison is strictly greater than ten: 5 and 7 give false, 20
                        // gives true, and 10 itself would give false.
                        boolean large = amount.getValueAt(row).<BigDecimal>toObject().compareTo(BigDecimal.TEN) > 0;
                        // The value and the style are set on the same cell, so a large row is
                        // POSITIVE and any other row is NEGATIVE.
                        return cell.withValue(large).withStyle(large ? CustomValueStyle.POSITIVE : CustomValueStyle.NEGATIVE).build();
                    });
                    // Returns the input row count, here 3, so that output row i lines up with
                    // input row i.
                    return input.getRowCount();
                })
                .build();
        }
    }

    @Test
    void runsAStepOnADataSource() {
        List<DataSource> dataSources = DataSourcesBuilder.builder()
            .addDataSource(source -> source.withInputNodeId("input")
                .addColumn("name", "Name", List.of("a", "b", "c"))
                .addColumn("amount", "Amount", List.of(5, 20, 7))
                .build())
            .build();
        // No property values are given, which matches the empty property set in the step's
        // configuration.
        TestStep testStep = TestStep.builder()
            .loadCustomStep(loader -> loader.fromStepDefinition(new AmountStep()))
            .withPropertyValue(values -> values.build())
            .build();

        TestResult result = TestSuite.builder()
            .withTestSetting(TestSetting.builder().build())
            .withDataSource(dataSources)
            .withTestStep(testStep)
            .build()
            .executeTest("output");

        assertEquals(3, result.getRowCount());
        assertEquals(List.of("Name", "Amount", "Doubled", "Large"), result.getColumns());
        assertEquals("b", result.getValue("Name", 1));
        // Column index 2 is Doubled, so this reads the same cell as getValue("Doubled", 1).
        assertEquals(new BigDecimal("40"), result.getValue(2, 1));
        assertEquals(true, result.getCellResult("Large", 1).getValue());
        assertEquals(CustomValueStyle.POSITIVE, result.getCellResult("Large", 1).getStyle());
        // Row 2 holds 7, which is not above ten, so its flag is false and its style is NEGATIVE.
        assertEquals(CustomValueStyle.NEGATIVE, result.getCellResult("Large", 2).getStyle());
        // The test expects an unknown column name, and row 3, one past the last index, to return
        // null rather than throw.
        assertNull(result.getValue("Missing", 0));
        assertNull(result.getValue("Name", 3));
    }
}
