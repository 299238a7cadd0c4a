/*
 * Tests the onValueChanged consumers of step properties and how the test framework checks the
 * values those consumers set. WatchedStep gives five properties of different kinds a consumer that
 * appends the property's id to the shared ran list; only the "name" consumer also runs the
 * injected action. Through that action a test can set or clear other properties. buildProperties
 * loads the step into a TestStep builder and supplies empty property values, which is the point
 * where the tests expect the consumers to run. The last test builds the configuration directly to
 * read the required flag and the unset value of the number property.
 */
package com.zalmeto.datastudio.sdk.testframework.customstep.configuration.stepproperty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmeto.datastudio.sdk.api.CustomTypeMetadata;
import com.zalmeto.datastudio.sdk.api.CustomTypeMetadataBuilder;
import com.zalmeto.datastudio.sdk.api.step.CustomStepDefinition;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfiguration;
import com.zalmeto.datastudio.sdk.api.step.configuration.StepConfigurationBuilder;
import com.zalmeto.datastudio.sdk.api.step.configuration.stepproperties.StepPropertyOnValueChangedContext;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessor;
import com.zalmeto.datastudio.sdk.api.step.processor.StepProcessorBuilder;
import com.zalmeto.datastudio.sdk.testframework.customstep.configuration.StepConfigurationBuilderFactory;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;
import com.zalmeto.datastudio.sdk.testframework.testdefinition.TestStep;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

class StepPropertyOnValueChangedTest {

    /**
     * Every property has an onValueChanged consumer that records its id; the consumer of "name"
     * also runs the given action. The number property "limit" is required.
     */
    public static class WatchedStep implements CustomStepDefinition {

        /**
         * Records the order in which consumers run; the first test compares it with the order in
         * which the properties are declared.
         */
        final List<String> ran = new ArrayList<>();
        private final Consumer<StepPropertyOnValueChangedContext> action;

        WatchedStep(Consumer<StepPropertyOnValueChangedContext> action) {
            this.action = action;
        }

        /**
         * Every property gets its own consumer from this method, which differ only in the id they
         * record. Only the consumer for "name" runs the injected action.
         */
        private Consumer<StepPropertyOnValueChangedContext> watch(String id) {
            return context -> {
                ran.add(id);
                if (id.equals("name")) {
                    action.accept(context);
                }
            };
        }

        @Override
        public CustomTypeMetadata createMetadata(CustomTypeMetadataBuilder metadataBuilder) {
            return metadataBuilder.withName("Watched step").withDescription("Reacts to changes")
                .withMajorVersion(1).withMinorVersion(0).withPatchVersion(0)
                .withDeveloper("Developer").withLicense("License").build();
        }

        @Override
        public StepConfiguration createConfiguration(StepConfigurationBuilder configurationBuilder) {
            // The declaration order here ("name", "limit", "flag", "choice", "columns") is the
            // order the first test expects in ran. The last test also depends on "limit" being
            // second.
            return configurationBuilder
                .withNodes(nodes -> nodes.addInputNode("input").addOutputNode("output").build())
                .withStepProperties(properties -> properties
                    .addStepProperty(p -> p.asString("name").withOnValueChanged(watch("name")).build())
                    .addStepProperty(p -> p.asNumber("limit").withIsRequired(true).withOnValueChanged(watch("limit")).build())
                    .addStepProperty(p -> p.asBoolean("flag").withOnValueChanged(watch("flag")).build())
                    .addStepProperty(p -> p.asCustomChooser("choice").withAllowValuesProvider(c -> List.of("a"))
                        .withOnValueChanged(watch("choice")).build())
                    .addStepProperty(p -> p.asColumnChooser("columns").forInputNode("input")
                        .withOnValueChanged(watch("columns")).build())
                    .build())
                .withOutputLayouts(layouts -> layouts.forOutputNode("output", columns -> columns.build()).build())
                .build();
        }

        @Override
        public StepProcessor createProcessor(StepProcessorBuilder processorBuilder) {
            // The processor returns zero rows; these tests never run it.
            return processorBuilder.forOutputNode("output", (context, columnManager) -> 0).build();
        }
    }

    /**
     * Builds the step's properties the way a test does, by giving it property values.
     */
    private static void buildProperties(WatchedStep step) {
        // No TestStep is built and nothing runs. The tests rely on withPropertyValue alone
        // building the properties and firing their consumers, and on failures surfacing here as
        // SDKTestException.
        TestStep.builder()
            .loadCustomStep(loader -> loader.fromStepDefinition(step))
            .withPropertyValue(values -> values.build());
    }

    @Test
    void consumersRunWhenThePropertiesAreBuilt() {
        // The action sets a value of the matching type on each other property, and clears the
        // column chooser rather than setting it. This covers the setter and clear calls on every
        // property kind.
        WatchedStep step = new WatchedStep(context -> {
            context.setStepPropertyValue("limit", 3);
            context.setStepPropertyValue("flag", true);
            context.setStepPropertyValue("choice", List.of("a"));
            context.clearStepPropertyValue("columns");
        });

        buildProperties(step);

        // Each id is expected exactly once and in declaration order, even though the "name"
        // consumer changes four other properties while it runs.
        assertEquals(List.of("name", "limit", "flag", "choice", "columns"), step.ran);
    }

    @Test
    void unknownIdOrValueOfTheWrongTypeFails() {
        // Setting an id that no property has must fail. The message is expected to name both the
        // property whose consumer was running ("name") and the unknown id ("missing").
        SDKTestException unknown = assertThrows(SDKTestException.class,
            () -> buildProperties(new WatchedStep(context -> context.setStepPropertyValue("missing", "x"))));
        assertTrue(unknown.getMessage().contains("[name]") && unknown.getMessage().contains("[missing]"));

        // A string passed to the number property "limit" must be rejected, with the id in the
        // message.
        SDKTestException wrongType = assertThrows(SDKTestException.class,
            () -> buildProperties(new WatchedStep(context -> context.setStepPropertyValue("limit", "x"))));
        assertTrue(wrongType.getMessage().contains("unmatched type [limit]"));
    }

    @Test
    void numberPropertyKeepsItsRequiredFlagAndAnUnsetValueReadsAsAbsent() {
        // The configuration is built from a builder that comes straight from the factory, without
        // a TestStep, so no consumer runs and no value is set.
        StepConfiguration configuration = new WatchedStep(context -> { })
            .createConfiguration(StepConfigurationBuilderFactory.newStepConfigurationBuilder());
        // Index 1 is "limit", the second property added in createConfiguration.
        TfwNumberStepProperty limit = (TfwNumberStepProperty) configuration.getStepProperties().get(1);

        assertTrue(limit.isRequired());
        // Read against a fresh TfwUserOptionStub, the value is expected to be an empty Optional
        // rather than null or zero.
        assertEquals(Optional.empty(), limit.getValue(TfwUserOptionStub::new));
    }
}
