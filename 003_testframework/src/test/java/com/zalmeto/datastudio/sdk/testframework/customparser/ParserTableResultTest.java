/*
 * Runs the delimited test parser against a file source and a stream source, and checks how cells
 * come out in the table result. With a setting, a column's text is converted to its assigned type
 * where the text fits, and it stays text where it does not. With no setting, the number text of
 * the stream test stays a string.
 */
package com.zalmeto.datastudio.sdk.testframework.customparser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zalmeto.datastudio.sdk.testframework.assertion.TableResult;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ParserTableResultTest {

    /**
     * Builds the parser with the given locale and the delimiter left at its default, a comma.
     */
    private static TestParser parser(Locale locale) {
        return TestParserBuilderFactory.newBuilder()
            .loadCustomParser(loader -> loader.fromParserDefinition(new ParserTestSuiteTest.DelimitedParser()))
            .withLocale(locale)
            .build();
    }

    @Test
    void convertsTypedColumnsOfAFileSource(@TempDir Path dir) throws IOException {
        // The last line ends with a comma, so its amount cell is an empty string.
        Path file = Files.writeString(dir.resolve("values.csv"),
            "mixed,when,amount\n12.5,03/11/2012,x1\n03/11/2012,2012-11-03 14:12,7\nabc,soon,\n");
        // UNKNOWN lets each cell of "mixed" take whatever type its text fits: a number, a date or
        // plain text.
        TestParserSetting setting = TestParserSettingBuilderFactory.newBuilder()
            .assignDataTypeToColumn(ParserDataType.UNKNOWN, "mixed")
            .assignDataTypeToColumn(ParserDataType.DATE, "when")
            .assignDataTypeToColumn(ParserDataType.NUMERIC, "amount")
            .build();

        ParserTestResult result = ParserTestSuiteBuilderFactory.newBuilder()
            .withParser(parser(Locale.US))
            .withSource(TestParserSourceBuilderFactory.newBuilder().loadFile(file).build())
            .withSetting(setting)
            .build()
            .execute();

        assertEquals("values.csv", result.getFirstTableDefinition().getName());
        TableResult rows = result.getTableResult("table");
        assertEquals(3, rows.getRowCount());
        assertEquals(new BigDecimal("12.5"), rows.getValue("mixed", 0));
        // Under Locale.US, 03/11/2012 reads month first, giving March 11.
        assertEquals(LocalDate.of(2012, 3, 11), rows.getValue("when", 0));
        // x1 is no number, so the NUMERIC column keeps it as a string.
        assertEquals("x1", rows.getValue("amount", 0));
        assertEquals(LocalDate.of(2012, 3, 11), rows.getValue("mixed", 1));
        // A value with a time in a DATE column comes back as a LocalDateTime.
        assertEquals(LocalDateTime.of(2012, 11, 3, 14, 12), rows.getValue("when", 1));
        assertEquals(new BigDecimal("7"), rows.getValue("amount", 1));
        assertEquals("abc", rows.getValue("mixed", 2));
        assertEquals("soon", rows.getValue("when", 2));
        // The test expects null when reading row 3, one past the last row.
        assertNull(rows.getValue("mixed", 3));
        assertEquals(3, rows.getRowCount());
    }

    @Test
    void readsAStreamSourceAsRawText() {
        byte[] content = "name,amount\nAda,12.50\n".getBytes(StandardCharsets.UTF_8);

        ParserTestResult result = ParserTestSuiteBuilderFactory.newBuilder()
            .withParser(parser(Locale.UK))
            .withSource(TestParserSourceBuilderFactory.newBuilder()
                .loadStream("stream.csv", () -> new ByteArrayInputStream(content)).build())
            .build()
            .execute();

        assertEquals("stream.csv", result.getFirstTableDefinition().getName());
        TableResult rows = result.getTableResult("table");
        // No setting was given, so 12.50 stays a string, trailing zero included.
        assertEquals("12.50", rows.getValue("amount", 0));
        assertEquals(1, rows.getRowCount());
    }
}
