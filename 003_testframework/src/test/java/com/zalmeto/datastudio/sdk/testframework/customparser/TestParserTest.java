/*
 * Tests how a test parser resolves its parameters and how the suite rejects bad setups.
 * SettingsParser declares four parameters, one per value type, with defaults that are constant,
 * computed from the source stream, or null. Its table-definition step records what the context
 * returns for each one, so a test can compare those Optionals after a run. The string parameter's
 * id is passed in, so one test can give it the reserved id localeName. Other tests check the
 * builder's errors for unknown ids and wrong types, and the suite's errors for unsupported
 * extensions and missing files.
 */
package com.zalmeto.datastudio.sdk.testframework.customparser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zalmeto.datastudio.sdk.api.CustomTypeMetadata;
import com.zalmeto.datastudio.sdk.api.CustomTypeMetadataBuilder;
import com.zalmeto.datastudio.sdk.api.parser.CustomParserDefinition;
import com.zalmeto.datastudio.sdk.api.parser.configuration.ParserConfiguration;
import com.zalmeto.datastudio.sdk.api.parser.configuration.ParserConfigurationBuilder;
import com.zalmeto.datastudio.sdk.api.parser.configuration.ParserParameterDisplayType;
import com.zalmeto.datastudio.sdk.api.parser.configuration.ParserParameterValueType;
import com.zalmeto.datastudio.sdk.api.parser.processor.ClosableIterator;
import com.zalmeto.datastudio.sdk.api.parser.processor.ParserColumnDataType;
import com.zalmeto.datastudio.sdk.api.parser.processor.ParserProcessor;
import com.zalmeto.datastudio.sdk.api.parser.processor.ParserTableDefinition;
import com.zalmeto.datastudio.sdk.api.parser.processor.RowIteratorContext;
import com.zalmeto.datastudio.sdk.api.parser.processor.TableDefinitionContext;
import com.zalmeto.datastudio.sdk.testframework.exception.SDKTestException;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class TestParserTest {

    /**
     * Declares one parameter of each value type and records what its table-definition context
     * hands out. The "lines" default counts the lines of the source; the "quote" default is null.
     */
    static class SettingsParser implements CustomParserDefinition {

        /**
         * Filled by getTableDefinition on each run; it holds the Optionals for the four parameter
         * ids plus the Locale under "locale".
         */
        final Map<String, Object> seen = new HashMap<>();
        /**
         * Id of the string parameter, set by the constructor so that a test can pick one the suite
         * reserves.
         */
        private final String labelId;

        SettingsParser(String labelId) {
            this.labelId = labelId;
        }

        @Override
        public CustomTypeMetadata createMetadata(CustomTypeMetadataBuilder metadataBuilder) {
            return metadataBuilder.withName("Settings parser").withDescription("Reads settings")
                .withMajorVersion(1).withMinorVersion(0).withPatchVersion(0)
                .withDeveloper("Developer").withLicense("License").build();
        }

        @Override
        public ParserConfiguration createConfiguration(ParserConfigurationBuilder configurationBuilder) {
            // The lines default is computed from the source: on the three-line stream from
            // source() it is 3, given back as a Long. The quote default function returns null,
            // which leaves that parameter empty when no value is assigned.
            return configurationBuilder
                .withParserId("settings")
                .withSupportedFileExtensions(extensions -> extensions
                    .add(extension -> extension.withSupportedFileExtension("csv").withFileExtensionName("CSV")
                        .withFileExtensionDescription("Delimited text").build())
                    .build())
                .withParserParameterDefinition(parameters -> parameters
                    .add(parameter -> parameter.withId(labelId).withName("Label").withDescription("Label")
                        .setAsRequired(false).setTypeAs(ParserParameterValueType.STRING)
                        .setDisplayTypeAs(ParserParameterDisplayType.TEXT).withDefaultValueAsString("none")
                        .affectsTableStructure(false).build())
                    .add(parameter -> parameter.withId("lines").withName("Lines").withDescription("Line count")
                        .setAsRequired(false).setTypeAs(ParserParameterValueType.INTEGER)
                        .setDisplayTypeAs(ParserParameterDisplayType.NUMBER)
                        .withDefaultValueAsNumber(context -> countLines(context.getStreamSupplier().get()))
                        .affectsTableStructure(false).build())
                    .add(parameter -> parameter.withId("header").withName("Header").withDescription("Has header")
                        .setAsRequired(false).setTypeAs(ParserParameterValueType.BOOLEAN)
                        .setDisplayTypeAs(ParserParameterDisplayType.CHECKBOX).withDefaultValueAsBoolean(true)
                        .affectsTableStructure(true).build())
                    .add(parameter -> parameter.withId("quote").withName("Quote").withDescription("Quote")
                        .setAsRequired(false).setTypeAs(ParserParameterValueType.CHARACTER)
                        .setDisplayTypeAs(ParserParameterDisplayType.TEXT)
                        .withDefaultValueAsCharacter(context -> null)
                        .affectsTableStructure(true).build())
                    .build())
                .withProcessor(new ParserProcessor() {
                    @Override
                    public List<ParserTableDefinition> getTableDefinition(TableDefinitionContext context) {
                        // Records each parameter as the context returns it, an Optional, before
                        // building the table.
                        for (String id : List.of(labelId, "lines", "header", "quote")) {
                            seen.put(id, context.getParameterConfiguration(id));
                        }
                        seen.put("locale", context.getLocale());
                        ParserTableDefinition table = context.getParserTableDefinitionFactory().createTableDefinition("t", "t", "t");
                        // The single column is typed NUMERIC here, and the first test reads that
                        // type back from the table definition.
                        table.addColumn(context.getParserColumnDefinitionFactory().createColumnDefinition("n", "n", ParserColumnDataType.NUMERIC));
                        return List.of(table);
                    }

                    @Override
                    public ClosableIterator<List<String>> getRowIterator(RowIteratorContext context) {
                        // This parser produces no rows.
                        throw new UnsupportedOperationException();
                    }
                })
                .build();
        }
    }

    /**
     * For "a\nb\nc\n" the count is 3, since the trailing newline starts no fourth line; an
     * IOException from reading or closing is rethrown as UncheckedIOException.
     */
    private static long countLines(InputStream stream) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            return reader.lines().count();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * Returns the builder stage after loading, where withLocale may be called or skipped before
     * parameters are added.
     */
    private static TestParserBuilder.WithLocale load(SettingsParser definition) {
        return TestParserBuilderFactory.newBuilder().loadCustomParser(loader -> loader.fromParserDefinition(definition));
    }

    private static TestParserSource source(String filename) {
        // Each call to the supplier makes a new stream over the same bytes, so the table step and
        // the lines default can each read from the start.
        return TestParserSourceBuilderFactory.newBuilder()
            .loadStream(filename, () -> new ByteArrayInputStream("a\nb\nc\n".getBytes(StandardCharsets.UTF_8)))
            .build();
    }

    @Test
    void resolvesAssignedValuesDefaultsAndLocale() {
        SettingsParser definition = new SettingsParser("label");
        TestParser parser = load(definition).withLocale(Locale.FRANCE)
            .addParserParameter("label", "sales")
            .addParserParameter("header", false)
            .build();

        ParserTableDefinition table = ParserTestSuiteBuilderFactory.newBuilder().withParser(parser)
            .withSource(source("in.csv")).build().execute().getFirstTableDefinition();
        // The NUMERIC type set in the processor comes back unchanged.
        assertEquals(ParserColumnDataType.NUMERIC, table.getColumns().get(0).getColumnDataType());

        assertEquals(Optional.of("sales"), definition.seen.get("label"));
        // No value was given for lines, so its default ran on the three-line source and gave 3L.
        assertEquals(Optional.of(3L), definition.seen.get("lines"));
        assertEquals(Optional.of(false), definition.seen.get("header"));
        // The quote default function gave null, which shows up as Optional.empty().
        assertEquals(Optional.empty(), definition.seen.get("quote"));
        assertEquals(Locale.FRANCE, definition.seen.get("locale"));
        assertEquals(Locale.FRANCE, parser.getLocale());

        TestParser other = load(new SettingsParser("label"))
            .addParserParameter("lines", 5)
            .addParserParameter("quote", '"')
            .build();
        // Without a run, getParameterValue still resolves defaults and assigned values, here with
        // null as its second argument.
        assertEquals(Optional.of("none"), other.getParameterValue("label", null));
        // The int 5 comes back as a Long, matching the INTEGER type.
        assertEquals(Optional.of(5L), other.getParameterValue("lines", null));
        assertEquals(Optional.of(true), other.getParameterValue("header", null));
        assertEquals(Optional.of('"'), other.getParameterValue("quote", null));
        // With no withLocale call, the parser keeps the JVM default locale.
        assertEquals(Locale.getDefault(), other.getLocale());
    }

    @Test
    void rejectsBadParameters() {
        SettingsParser definition = new SettingsParser("label");

        // An id that the definition does not declare is rejected with this message.
        SDKTestException unknown = assertThrows(SDKTestException.class,
            () -> load(definition).addParserParameter("nope", "x").build());
        assertEquals("Parameter 'nope' is not recognized.", unknown.getMessage());
        assertThrows(SDKTestException.class, () -> load(definition).build().getParameterValue("nope", null));

        // A string is refused for the INTEGER parameter even though its text is a number, and the
        // message names long as the accepted type.
        SDKTestException wrongType = assertThrows(SDKTestException.class,
            () -> load(definition).addParserParameter("lines", "5").build());
        assertEquals("Parameter 'lines' only accepts 'long'", wrongType.getMessage());

        TestParserBuilder.Builder builder = load(definition).addParserParameter("label", "a");
        // Once "label" has a value, adding a character for the same id throws.
        assertThrows(SDKTestException.class, () -> builder.addParserParameter("label", 'b'));
    }

    @Test
    void suiteRejectsBadSetups() {
        // The parser builds with the id localeName, and the suite rejects that id only when it
        // executes.
        TestParser reserved = load(new SettingsParser("localeName")).build();
        SDKTestException reservedId = assertThrows(SDKTestException.class, () -> ParserTestSuiteBuilderFactory
            .newBuilder().withParser(reserved).withSource(source("in.csv")).build().execute());
        assertEquals("Parameter definition ID 'localeName' is reserved.", reservedId.getMessage());

        TestParser parser = load(new SettingsParser("label")).build();
        // Only csv is declared, so a source named in.txt fails at execution.
        SDKTestException extension = assertThrows(SDKTestException.class, () -> ParserTestSuiteBuilderFactory
            .newBuilder().withParser(parser).withSource(source("in.txt")).build().execute());
        assertEquals("Source file extension 'txt' is not supported.", extension.getMessage());

        // A file path that does not exist throws as soon as it is loaded, before build.
        assertThrows(SDKTestException.class,
            () -> TestParserSourceBuilderFactory.newBuilder().loadFile(Path.of("no-such-dir", "missing.csv")));
        // The slash form reads from the class path, and a missing resource also throws on load.
        assertThrows(SDKTestException.class,
            () -> TestParserSourceBuilderFactory.newBuilder().loadFile("/parser-missing.csv"));
        // The file name is the last path element, also for a resource in a folder whose name has a
        // space.
        assertEquals("in.csv", TestParserSourceBuilderFactory.newBuilder().loadFile("/folder with space/in.csv")
            .build().getFilename());
    }
}
