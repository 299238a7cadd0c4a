/*
 * Defines a small delimited-text parser and runs it end to end through the parser test suite.
 * Table definition and row reading each open their own stream from the context's supplier. The
 * first reads only the header line to make one column per name, and the second skips that line and
 * returns the remaining lines through a one-line look-ahead iterator. The test sets the delimiter
 * to a semicolon, assigns types to two columns and checks the table's name, its column names and
 * the converted values.
 */
package com.zalmeto.datastudio.sdk.testframework.customparser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalmeto.datastudio.sdk.api.CustomTypeMetadata;
import com.zalmeto.datastudio.sdk.api.CustomTypeMetadataBuilder;
import com.zalmeto.datastudio.sdk.api.parser.CustomParserDefinition;
import com.zalmeto.datastudio.sdk.api.parser.configuration.ParserConfiguration;
import com.zalmeto.datastudio.sdk.api.parser.configuration.ParserConfigurationBuilder;
import com.zalmeto.datastudio.sdk.api.parser.configuration.ParserParameterDisplayType;
import com.zalmeto.datastudio.sdk.api.parser.configuration.ParserParameterValueType;
import com.zalmeto.datastudio.sdk.api.parser.processor.ClosableIterator;
import com.zalmeto.datastudio.sdk.api.parser.processor.ParserColumnDefinition;
import com.zalmeto.datastudio.sdk.api.parser.processor.ParserProcessor;
import com.zalmeto.datastudio.sdk.api.parser.processor.ParserTableDefinition;
import com.zalmeto.datastudio.sdk.api.parser.processor.RowIteratorContext;
import com.zalmeto.datastudio.sdk.api.parser.processor.TableDefinitionContext;
import com.zalmeto.datastudio.sdk.testframework.assertion.TableResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class ParserTestSuiteTest {

    /**
     * Reads a delimited text file whose first line names the columns, as one table.
     */
    public static class DelimitedParser implements CustomParserDefinition {

        @Override
        public CustomTypeMetadata createMetadata(CustomTypeMetadataBuilder metadataBuilder) {
            return metadataBuilder.withName("Delimited parser").withDescription("Reads delimited text")
                .withMajorVersion(1).withMinorVersion(0).withPatchVersion(0)
                .withDeveloper("Developer").withLicense("License").build();
        }

        @Override
        public ParserConfiguration createConfiguration(ParserConfigurationBuilder configurationBuilder) {
            // The delimiter is marked as affecting table structure, since a different delimiter
            // splits the header into different columns.
            return configurationBuilder
                .withParserId("delimited")
                .withSupportedFileExtensions(extensions -> extensions
                    .add(extension -> extension.withSupportedFileExtension("csv").withFileExtensionName("CSV")
                        .withFileExtensionDescription("Delimited text").build())
                    .build())
                .withParserParameterDefinition(parameters -> parameters
                    .add(parameter -> parameter.withId("delimiter").withName("Delimiter").withDescription("Column delimiter")
                        .setAsRequired(true).setTypeAs(ParserParameterValueType.CHARACTER)
                        .setDisplayTypeAs(ParserParameterDisplayType.TEXT).withDefaultValueAsCharacter(',')
                        .affectsTableStructure(true).build())
                    .build())
                .withProcessor(new DelimitedProcessor())
                .build();
        }
    }

    static class DelimitedProcessor implements ParserProcessor {

        @Override
        public List<ParserTableDefinition> getTableDefinition(TableDefinitionContext context) throws IOException {
            // The table is later looked up by "table" and takes the source's file name as its
            // name, as the tests' assertions show.
            ParserTableDefinition table = context.getParserTableDefinitionFactory()
                .createTableDefinition("table", context.getFilename(), "The whole file");
            // Only the header line is read, and try-with-resources closes this stream once the
            // columns exist.
            try (BufferedReader reader = open(context.getStreamSupplier().get())) {
                // The value is either the one set on the test parser or the declared default
                // comma, so orElseThrow finds it present in these tests.
                for (String name : split(reader.readLine(), context.getParameterConfiguration("delimiter").orElseThrow())) {
                    // Id and name are both the header text, so rows are read back by that name.
                    ParserColumnDefinition column = context.getParserColumnDefinitionFactory().createColumnDefinition(name, name);
                    table.addColumn(column);
                }
            }
            return List.of(table);
        }

        @Override
        public ClosableIterator<List<String>> getRowIterator(RowIteratorContext context) throws IOException {
            Object delimiter = context.getParameterConfiguration("delimiter").orElseThrow();
            // This stream stays open after the method returns, and the iterator's close closes it.
            BufferedReader reader = open(context.getStreamSupplier().get());
            // Skips the header so that it is not returned as a data row.
            reader.readLine();
            // A one-element array lets the lambdas below replace the look-ahead line, because a
            // local variable captured by a lambda must be effectively final.
            String[] next = {reader.readLine()};
            // Progress is only a rough signal: 0.5 while lines remain and 1.0 once the last line
            // has been read.
            return context.getClosableIteratorBuilder()
                .withHasNext(() -> next[0] != null)
                .withNext(() -> {
                    // Splits the held line and reads the next one, so hasNext turns false once
                    // readLine returns null at the end of the stream.
                    List<String> row = split(next[0], delimiter);
                    next[0] = reader.readLine();
                    return row;
                })
                .withProgress(() -> next[0] == null ? 1.0 : 0.5)
                .withClose(reader::close)
                .build();
        }

        private static BufferedReader open(InputStream stream) {
            return new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        }

        private static List<String> split(String line, Object delimiter) {
            // Pattern.quote makes the delimiter literal, so '|' or '.' is not taken as a regex,
            // and the limit -1 keeps trailing empty cells: "a;;" gives a followed by two empty
            // strings.
            return Arrays.asList(line.split(Pattern.quote(delimiter.toString()), -1));
        }
    }

    @Test
    void parsesADelimitedFileWithTypedColumns() {
        // The delimiter is set to ';' to override the comma default, so the semicolon-separated
        // resource splits into columns.
        TestParser parser = TestParserBuilderFactory.newBuilder()
            .loadCustomParser(loader -> loader.fromParserDefinition(new DelimitedParser()))
            .withLocale(Locale.UK)
            .addParserParameter("delimiter", ';')
            .build();
        TestParserSetting setting = TestParserSettingBuilderFactory.newBuilder()
            .assignDataTypeToColumn(ParserDataType.NUMERIC, "amount")
            .assignDataTypeToColumn(ParserDataType.DATE, "joined")
            .build();

        // The leading slash in loadFile reads people.csv from the test class path.
        ParserTestResult result = ParserTestSuiteBuilderFactory.newBuilder()
            .withParser(parser)
            .withSource(TestParserSourceBuilderFactory.newBuilder().loadFile("/people.csv").build())
            .withSetting(setting)
            .build()
            .execute();

        ParserTableDefinition table = result.getFirstTableDefinition();
        assertEquals("people.csv", table.getName());
        assertEquals(List.of("name", "amount", "joined"),
            table.getColumns().stream().map(ParserColumnDefinition::getName).collect(Collectors.toList()));

        TableResult rows = result.getTableResult("table");
        assertEquals("Ada", rows.getValue("name", 0));
        assertEquals(new BigDecimal("12.50"), rows.getValue("amount", 0));
        assertEquals(LocalDate.of(2024, 3, 15), rows.getValue("joined", 0));
        // Column index 1 is amount, so this reads the second row's amount by position.
        assertEquals(new BigDecimal("7"), rows.getValue(1, 1));
        assertEquals(2, rows.getRowCount());
    }
}
