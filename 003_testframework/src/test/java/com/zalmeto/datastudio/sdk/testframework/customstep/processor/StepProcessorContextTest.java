/*
 * Tests the services that the processor context gives a custom step: step settings, progress
 * reports, registered resources and their mocks, and row indexes. ContextStep declares a required
 * "greeting" setting and, optionally, a "signature" setting. It registers a "connection" resource
 * and an "upper" row index. Its output node reads all of these and writes them into three added
 * columns. run feeds a three-row name column, the given setting builder and an id-to-mock map
 * through TestSuite. The tests then check the result, and also the processor and connection that
 * the step keeps in fields, since the framework does not return those.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.processor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmeto.datastudio.sdk.api.CustomTypeMetadata;
import com.zalmeto.datastudio.sdk.api.CustomTypeMetadataBuilder;
import com.zalmeto.datastudio.sdk.api.step.CustomStepDefinition;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfiguration;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfigurationBuilder;
import com.zalmeto.datastudio.sdk.api.step.processor.InputColumn;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessor;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorBuilder;
import com.zalmeto.datastudio.sdk.testframework.TestResult;
import com.zalmeto.datastudio.sdk.testframework.datasource.DataSource;
import com.zalmeto.datastudio.sdk.testframework.datasource.DataSourcesBuilder;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;
import com.zalmeto.datastudio.sdk.testframework.setting.TestSetting;
import com.zalmeto.datastudio.sdk.testframework.setting.TestSettingBuilder;
import com.zalmeto.datastudio.sdk.testframework.testdefinition.TestStep;
import com.zalmeto.datastudio.sdk.testframework.testdefinition.TestSuite;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class StepProcessorContextTest {

    /**
     * A plain resource type whose closed flag is set by the closer, so the tests can see whether
     * and when closing happened.
     */
    static final class Connection {
        final String name;
        boolean closed;

        Connection(String name) {
            this.name = name;
        }
    }

    /**
     * Reports the given progress, then outputs its required "greeting" setting, the name of its
     * "connection" resource and each row's value from its "upper" index of upper-cased names. It can
     * also declare an optional "signature" setting. The index holds the first indexedRows names.
     */
    public static class ContextStep implements CustomStepDefinition {
        /**
         * Value passed to progressChanged; values outside 0 to 1 make the run fail.
         */
        private final double progress;
        private final boolean withSignature;
        /**
         * Kept after createProcessor so a test can call close() itself and watch the resource
         * closer run.
         */
        StepProcessor processor;
        /**
         * Set during processing to whichever Connection the context handed out, real or mock.
         * assertSame then checks which one it was.
         */
        Connection connection;
        /**
         * The index holds only the first indexedRows names. The default is 2 against a three-row
         * input, so row 2 has no index entry. Tests set it before run to change this.
         */
        int indexedRows = 2;

        ContextStep(double progress) {
            this(progress, false);
        }

        ContextStep(double progress, boolean withSignature) {
            this.progress = progress;
            this.withSignature = withSignature;
        }

        @Override
        public CustomTypeMetadata createMetadata(CustomTypeMetadataBuilder metadataBuilder) {
            return metadataBuilder.withName("Context step").withDescription("Uses the processor context")
                .withMajorVersion(1).withMinorVersion(0).withPatchVersion(0)
                .withDeveloper("Developer").withLicense("License").build();
        }

        @Override
        public StepConfiguration createConfiguration(StepConfigurationBuilder configurationBuilder) {
            return configurationBuilder
                .withNodes(nodes -> nodes.addInputNode("input").addOutputNode("output").build())
                .withStepProperties(properties -> properties.build())
                .withOutputLayouts(layouts -> layouts
                    .forOutputNode("output", columns -> columns
                        .addColumns(context -> context.getInputContext("input").getColumns())
                        .addColumn("Greeting")
                        .addColumn("Connection")
                        .addColumn("Indexed")
                        .build())
                    .build())
                .withStepSetting(setting -> {
                    // "greeting" is always declared and required. A run whose greeting is empty
                    // fails.
                    var fields = setting.addField(field -> field.withId("greeting").withName("Greeting").withIsRequired(true).build());
                    // The optional "signature" field exists only when withSignature is true, so
                    // one test can leave a declared setting unset.
                    if (withSignature) {
                        fields = fields.addField(field -> field.withId("signature").withName("Signature").withIsRequired(false).build());
                    }
                    return fields.build();
                })
                .build();
        }

        @Override
        public StepProcessor createProcessor(StepProcessorBuilder processorBuilder) {
            processor = processorBuilder
                .registerResource(resources -> resources.forClass(Connection.class).withResourceId("connection")
                    .withSupplier(context -> new Connection("real"))
                    .withCloser(resource -> resource.closed = true)
                    .build())
                .registerIndex("upper", index -> index.indexTypeRows()
                    .provideIndexValues(values -> {
                        InputColumn name = values.getInputContext("input").orElseThrow().getColumns().get(0);
                        // indexedRows must not be more than the three input rows, since
                        // getStringValueAt reads input row "row".
                        for (int row = 0; row < indexedRows; row++) {
                            // upper is computed outside the supplier lambda because the loop
                            // counter changes and so cannot be captured.
                            String upper = name.getStringValueAt(row).toUpperCase();
                            values.appendRow(() -> List.of(upper));
                        }
                    })
                    .build())
                .forOutputNode("output", (context, columnManager) -> {
                    // Progress is reported first, so an out-of-range value fails the run before
                    // any setting, resource or index is read.
                    context.progressChanged("half", progress);
                    String greeting = context.getStepSettingFieldValueAsString("greeting").orElse(null);
                    // Fails the run if the context has no "connection" resource. A mock supplies
                    // it under the same id.
                    connection = context.getResource("connection", Connection.class).orElseThrow();
                    columnManager.onValue("Greeting", row -> greeting);
                    columnManager.onValue("Connection", row -> connection.name);
                    columnManager.onValue("Indexed", row -> {
                        // The row number is narrowed to int for the index lookup. Rows beyond
                        // indexedRows give an empty list, and the cell becomes null.
                        var values = context.getIndexRowValues("upper", (int) row);
                        return values.isEmpty() ? null : values.get(0).toObject();
                    });
                    // Three output rows, matching the three input names.
                    return 3;
                })
                .build();
            return processor;
        }
    }

    /**
     * Each map entry mocks the resource with that id. Its supplier returns the given instance and
     * its closer marks it closed. An empty map leaves the registered resource in use.
     */
    private static TestResult run(ContextStep step, TestSettingBuilder setting, Map<String, Connection> mocks) {
        List<DataSource> dataSources = DataSourcesBuilder.builder()
            .addDataSource(source -> source.withInputNodeId("input")
                .addColumn("name", "Name", List.of("ann", "bob", "cy"))
                .build())
            .build();
        TestStep testStep = TestStep.builder()
            .loadCustomStep(loader -> loader.fromStepDefinition(step))
            .withPropertyValue(values -> values.build())
            .withMockResources(resources -> {
                mocks.forEach((id, mock) -> resources.mockResource(factory -> factory.forClass(Connection.class)
                    .withResourceId(id).withSupplier(() -> mock).withCloser(resource -> resource.closed = true).build()));
                return resources.build();
            })
            .build();
        return TestSuite.builder()
            .withTestSetting(setting.build())
            .withDataSource(dataSources)
            .withTestStep(testStep)
            .build()
            .executeTest("output");
    }

    @Test
    void requiredStepSettingMustBeSetAndReachesTheProcessor() {
        // The empty greeting is set but fails the required check, so the run throws instead of
        // producing output.
        assertThrows(SDKTestException.class,
            () -> run(new ContextStep(0), TestSetting.builder().setStepSetting("greeting", ""), Map.of()));

        TestResult result = run(new ContextStep(0), TestSetting.builder().setStepSetting("greeting", "hello"), Map.of());
        assertEquals("hello", result.getValue("Greeting", 0));
    }

    @Test
    void optionalStepSettingMayBeLeftUnsetWhenTheStepHasAnIndex() {
        // With "signature" declared but never set, the run still succeeds, and the index is still
        // read: row 0's "ann" becomes "ANN".
        TestResult result = run(new ContextStep(0, true), TestSetting.builder().setStepSetting("greeting", "hello"), Map.of());
        assertEquals("ANN", result.getValue("Indexed", 0));
    }

    @Test
    void progressReachesTheListenerAndMustBeBetweenZeroAndOne() {
        List<String> reported = new ArrayList<>();
        // The listener records "message=progress", so a report of 0.5 with "half" gives
        // "half=0.5".
        TestSettingBuilder setting = TestSetting.builder().setStepSetting("greeting", "hello")
            .setProgress((message, progress) -> reported.add(message + "=" + progress));

        run(new ContextStep(0.5), setting, Map.of());
        assertEquals(List.of("half=0.5"), reported);

        // The same setting, with its listener, is reused. 1.5 is above 1 and throws, and the list
        // still holds only the first run's entry, so nothing out of range reached the listener.
        assertThrows(SDKTestException.class, () -> run(new ContextStep(1.5), setting, Map.of()));
        assertEquals(List.of("half=0.5"), reported);
    }

    @Test
    void registeredResourceIsReadClosedAndReplacedByAMock() {
        ContextStep step = new ContextStep(0);
        TestResult result = run(step, TestSetting.builder().setStepSetting("greeting", "hello"), Map.of());
        assertEquals("real", result.getValue("Connection", 0));
        // Running the test does not close the resource; only the processor's close() runs the
        // closer.
        assertFalse(step.connection.closed);
        step.processor.close();
        assertTrue(step.connection.closed);

        Connection mock = new Connection("mock");
        ContextStep mocked = new ContextStep(0);
        result = run(mocked, TestSetting.builder().setStepSetting("greeting", "hello"), Map.of("connection", mock));
        assertEquals("mock", result.getValue("Connection", 0));
        // The mock instance itself reached the processor, not a copy or a "real" connection.
        assertSame(mock, mocked.connection);
        mocked.processor.close();
        // Closing the processor runs the mock's closer, not the registered one.
        assertTrue(mock.closed);
    }

    @Test
    void indexRowsAreReadBackByRow() {
        TestResult result = run(new ContextStep(0), TestSetting.builder().setStepSetting("greeting", "hello"), Map.of());
        assertEquals("ANN", result.getValue("Indexed", 0));
        assertEquals("BOB", result.getValue("Indexed", 1));
        // Row 2 lies beyond the two indexed rows, so its lookup is empty and the cell is null.
        assertNull(result.getValue("Indexed", 2));

        ContextStep withoutRows = new ContextStep(0);
        // With zero indexed rows, even row 0 has no entry and reads null.
        withoutRows.indexedRows = 0;
        result = run(withoutRows, TestSetting.builder().setStepSetting("greeting", "hello"), Map.of());
        assertNull(result.getValue("Indexed", 0));
    }
}
